/*
 * Gathers shared runtime helpers: single-thread executors that get shutdown hooks, job
 * cancellation, builders for library-version components, first-value collection from a flow,
 * intent activity queries, storing transaction fields from JSON, and system-property reads with
 * range checks. It also lazily caches a context class loader taken from a dedicated loader thread.
 * The chain runs getClassLoader, then fetchContextClassLoader, then findOrStartLoaderThread, and
 * the two volatile fields hold the results between calls. Every report function routes to the same
 * optional error handler.
 */
@file:JvmName("RuntimeUtils")
package app.runtime

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Looper
import android.util.Log
import androidx.activity.LibraryHelpers
import app.callback.ResponseErrorHandler
import com.phonepe.intent.sdk.api.PhonePeInitException
import components.Component
import components.Dependency
import components.Factory
import app.concurrent.NamedThreadFactory
import device.DeviceService
import extractor.VersionExtractor
import flows.AbortFlowException
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import jobs.Job
import jobs.JobCancellationException
import jobs.JobSupport
import keys.JobKey
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FirstValueCollector
import support.Symbol
import org.json.JSONException
import org.json.JSONObject
import refs.ObjectRef
import app.kyc.ObjectFactory
import sdk.SdkInitializer
import suppression.Suppressors
import support.Sentinel
import support.ShutdownTask
import util.ObjectPool
import version.ComponentFactory
import app.core.LibraryVersion

// Cached context class loader of the loader thread.
@Volatile
@JvmField
var classLoader: ClassLoader? = null

/**
 * Set by fetchContextClassLoader once a thread is found or started; while it stays null, each
 * fetch searches the thread groups again.
 */
@Volatile
var loaderThread: Thread? = null

/**
 * Handler whose clearSession the report functions call; while it is null those calls do nothing.
 */
var _automaticProductionUT: ResponseErrorHandler? = null

const val INITIAL_VALUE = 0

private val EMPTY = Symbol("EMPTY")

@JvmField val offerSuccess = Symbol("OFFER_SUCCESS")

val OFFER_FAILED = Symbol("OFFER_FAILED")

@JvmField val pollFailed = Symbol("POLL_FAILED")

val ON_CLOSE_HANDLER_INVOKED = Symbol("ON_CLOSE_HANDLER_INVOKED")

val NO_DECISION = Symbol("NO_DECISION")

val pool = ObjectPool(14)

fun addSuppressedException(throwable: Throwable, exception: Throwable) {
    // Skips self-suppression, matching the rule that Throwable.addSuppressed rejects a throwable
    // added to itself.
    if (throwable !== exception) {
        Suppressors.implementation.addSuppressed(throwable, exception)
    }
}

/**
 * Tasks wait in an unbounded queue and run one at a time, in submission order, on a single thread
 * named through NamedThreadFactory with a counter that starts at 1.
 */
fun createExecutor(taskName: String): ExecutorService {
    val counter = AtomicLong(1L)
    val factory = NamedThreadFactory(taskName, counter)
    // With an unbounded queue, rejection happens only after shutdown, and those late tasks are
    // then dropped without an error.
    val handler: RejectedExecutionHandler = ThreadPoolExecutor.DiscardPolicy()

    val executor = ThreadPoolExecutor(
        1,//corePoolSize
        1,//maximumPoolSize
        0L,//keepAliveTime
        TimeUnit.MILLISECONDS,//unit
        LinkedBlockingQueue(),//workQueue
        factory,//threadFactory
        handler//handler
    )

    // The wrapper hides the ThreadPoolExecutor setters, so callers cannot resize the pool or swap
    // its policy.
    val service = Executors.unconfigurableExecutorService(executor)

    // Each call registers its own JVM shutdown hook that runs ShutdownTask on this service, so
    // calling it twice with one name adds two hooks.
    Runtime.getRuntime().addShutdownHook(Thread(ShutdownTask(taskName, service, TimeUnit.SECONDS), "Crashlytics Shutdown Hook for $taskName"))

    return service
}

fun cancelJob(context: CoroutineContext, cause: CancellationException?) {
    // A context with no job is left untouched, and a null cause becomes a JobCancellationException
    // built from the job's own cancellation message.
    val job = context[JobKey.JOB] as Job?
    if (job != null) {
        // Assumes any Job in the context is a JobSupport; any other Job type fails this cast with
        // ClassCastException.
        val jobSupport = job as JobSupport
        jobSupport.cancelWithCause(cause ?: JobCancellationException(jobSupport.cancellationMessage(), null, jobSupport))
    }
}

fun verifyEnvironment(objectFactory: ObjectFactory) {
    val context = ObjectFactory.context
    checkEnvironment(objectFactory)
    throw NullPointerException()
}

// Every path ends with an exception after the device service is inspected.
fun checkEnvironment(objectFactory: ObjectFactory) {
    // Missing or null metadata counts as false through isTrue, so this branch runs unless the flag
    // is exactly true.
    if (!isTrue(ObjectFactory.getMetaData("com.phonepe.android.sdk.isUAT") as Boolean?)) {
        LibraryHelpers.p(objectFactory.getService(DeviceService::class.java))
        throw NullPointerException()
    }
    val isSimulator = isTrue(ObjectFactory.getMetaData("com.phonepe.android.sdk.isSimulator") as Boolean?)
    val deviceService = objectFactory.getService(DeviceService::class.java)
    if (isSimulator) {
        LibraryHelpers.p(deviceService)
        throw NullPointerException()
    }
    LibraryHelpers.p(deviceService)
    throw NullPointerException()
}

/**
 * Registers one fixed LibraryVersion instance as a component with no dependencies.
 */
fun createLibraryVersionComponent(name: String, version: String): Component {
    val libraryVersion = LibraryVersion(name, version)
    val builder = Component.builder(LibraryVersion::class.java)
    builder.type = 1
    builder.factory = Factory(0, libraryVersion)
    return builder.build()
}

suspend fun firstValue(flow: Flow<*>): Any? {
    val result = ObjectRef<Any?>()
    // Sentinel.NULL marks "nothing received", so a flow whose first element is null is still told
    // apart from an empty flow.
    result.element = Sentinel.NULL
    val collector = FirstValueCollector(result)
    try {
        flow.collect(collector)
    } catch (e: AbortFlowException) {
        // An abort raised by this collector is the expected early stop after the first value;
        // aborts owned by other collectors are rethrown.
        if (e.owner !== collector) {
            throw e
        }
    }
    // Reaching here with the sentinel still set means the flow completed empty.
    if (result.element === Sentinel.NULL) {
        throw NoSuchElementException("Expected at least one element")
    }
    return result.element
}

/**
 * Unlike the fixed-version builder, this declares a required Context dependency and hands the
 * extractor and name to ComponentFactory instead of a ready value.
 */
fun createDynamicVersionComponent(name: String, extractor: VersionExtractor): Component {
    val builder = Component.builder(LibraryVersion::class.java)
    builder.type = 1
    builder.add(Dependency.required(Context::class.java))
    builder.factory = ComponentFactory(0, extractor, name)
    return builder.build()
}

fun queryActivities(objectFactory: ObjectFactory, intent: Intent?): List<ResolveInfo> {
    return try {
        // A null intent reports a failure; the exception thrown next is caught below, so the
        // caller gets an empty list.
        if (isMissingArgument(intent, "implicitIntent")) {
            objectFactory.prepare()
            throw NullPointerException()
        }
        ObjectFactory.context.packageManager.queryIntentActivities(intent!!, 65536)
    } catch (e: Exception) {
        // Every exception ends here, so callers see an empty list and never an error.
        Collections.emptyList()
    }
}

fun storeTransactionDetails(json: String?) {
    try {
        // Requires prior SDK initialisation; otherwise the init exception is caught below and
        // reported.
        SdkInitializer.checkInitialized()
        val jsonObject = JSONObject(json)
        ObjectFactory.putData("transactionId", jsonObject.get("merchantTransactionId"))
        // If merchantTransactionId exists but merchantUserId is missing, get throws after
        // transactionId has already been stored, so only that one key is kept.
        ObjectFactory.putData("merchantUserId", jsonObject.get("merchantUserId"))
    } catch (e: JSONException) {
        e.message
        reportUnknown()
    } catch (e: PhonePeInitException) {
        e.message
        reportUnknown()
    }
}

/**
 * All four report functions do the same thing: clear the session of the handler, if one is set.
 */
fun reportUnknown() {
    _automaticProductionUT?.clearSession()
}

fun reportError() {
    _automaticProductionUT?.clearSession()
}

fun reportFailure() {
    _automaticProductionUT?.clearSession()
}


fun reportCrash() {
    _automaticProductionUT?.clearSession()
}

fun isMissingArgument(arg: Any?, name: String?): Boolean {
    // Only null counts as missing; an empty string returns false.
    if (arg == null) {
        reportFailure()
        "{%s} is null or empty".format(name)
        return true
    }
    return false
}

fun isBlank(str: String?): Boolean {
    // Trims every char up to the space code, so "\t\n " is blank, and null is blank too.
    return str == null || str.trim { it <= ' ' }.isEmpty()
}

fun isTrue(value: Boolean?): Boolean {
    // Null counts as false.
    return value != null && value == true
}

@Synchronized
fun getClassLoader(): ClassLoader? {
    // A null result is not cached, so the next call tries the lookup again.
    if (classLoader == null) {
        classLoader = fetchContextClassLoader()
    }
    return classLoader
}

/**
 * Returns the context class loader of the loader thread, finding or starting that thread first
 * if needed.
 *
 * @return the class loader, or null if it could not be accessed.
 */
@Synchronized
fun fetchContextClassLoader(): ClassLoader? {
    // This local shadows the top-level field; storing the result in the cache is left to
    // getClassLoader.
    var classLoader: ClassLoader? = null
    var loaderThread1 = loaderThread
    if (loaderThread1 == null) {
        loaderThread1 = findOrStartLoaderThread()
        loaderThread = loaderThread1
        if (loaderThread1 == null) {
            return null
        }
    }
    // Reads the thread's context class loader while holding the thread object's monitor.
    synchronized(loaderThread1) {
        try {
            classLoader = loaderThread1.contextClassLoader
        } catch (e: SecurityException) {
            // On SecurityException the loader stays null and null is returned.
            Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.message)
        }
    }
    return classLoader
}

/**
 * Finds the "GmsDynamite" thread in the "dynamiteLoader" thread group below the main thread's
 * group, or starts a new LoaderThread there if none exists.
 */
@Synchronized
fun findOrStartLoaderThread(): Thread? {
    // With no main thread group there is nowhere to search or create, so null is returned.
    val mainGroup = Looper.getMainLooper().thread.threadGroup ?: return null
    var threadGroup : ThreadGroup? = null
    var thread: Thread? = null
    synchronized(Void::class.java) {
        var failed: SecurityException?
        try {
            // activeGroupCount is only an estimate, so slots may stay null, which the null-safe
            // name check tolerates.
            val groups = arrayOfNulls<ThreadGroup>(mainGroup.activeGroupCount())
            mainGroup.enumerate(groups)
            for (group in groups) {
                if ("dynamiteLoader" == group?.name) {
                    threadGroup = group
                    break
                }
            }
            if (threadGroup == null) {
                // Created directly under the main thread's group, so later calls find it by name.
                threadGroup = ThreadGroup(mainGroup, "dynamiteLoader")
            }
            val threads = arrayOfNulls<Thread>(threadGroup!!.activeCount())
            threadGroup!!.enumerate(threads)
            for (t in threads) {
                if ("GmsDynamite" == t?.name) {
                    thread = t
                    break
                }
            }
            if (thread != null) {
                // An existing loader thread is reused rather than a second one being started.
                return thread
            }
            failed = null
        } catch (e: SecurityException) {
            failed = e
        }
        if (failed == null) {
            try {
                thread = LoaderThread(threadGroup!!)
            } catch (e: SecurityException) {
                failed = e
            }
        }
        if (failed == null) {
            try {
                // Clears the new thread's context class loader before starting it.
                thread!!.contextClassLoader = null
                thread.start()
                return thread
            } catch (e: SecurityException) {
                failed = e
            }
        }
        // Every SecurityException lands here; the thread returned below is null if the failure
        // came before creation, otherwise the created but unstarted thread.
        Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + failed!!.message)
    }
    return thread
}

/**
 * By default the value must lie between 1 and Int.MAX_VALUE, so a property set to "0" throws.
 */
fun getIntProperty(property: String, default: Int, min: Int = 1, max: Int = Int.MAX_VALUE): Int {
    return getLongProperty(property, default.toLong(), min.toLong(), max.toLong()).toInt()
}

fun getLongProperty(name: String, default: Long, min: Long, max: Long): Long {
    // A missing or unreadable property returns the default, and the default itself is never
    // range-checked.
    val it = try {
        System.getProperty(name)
    } catch (e: SecurityException) {
        null
    } ?: return default
    // A non-decimal value such as "12a" throws instead of falling back to the default.
    val value = it.toLongOrNull(10)
        ?: throw java.lang.IllegalStateException(("System property '" + name + "' has unrecognized value '" + it + '\'').toString())
    // For example, with min 1 and max 3, a value of "5" throws IllegalStateException.
    if (!(min <= value && value <= max)) {
        throw java.lang.IllegalStateException(("System property '" + name + "' should be in range " + min + ".." + max + ", but is '" + value + '\'').toString())
    }
    return value
}
