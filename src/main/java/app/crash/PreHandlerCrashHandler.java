/*
 * A coroutine exception handler that, on API 26 and 27 only, passes an exception to the platform's
 * uncaught-exception pre-handler, which it finds by reflection on Thread. The reflective lookup
 * runs once, and its outcome is cached in the preHandler field for every later call.
 */
package app.crash;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import services.ServiceProvider;

public final class PreHandlerCrashHandler extends AbstractCoroutineContextElement implements ServiceProvider {

    // Holds this until the lookup ran, then the found method or null
    private volatile Object preHandler = this;

    public PreHandlerCrashHandler() {
        // Registering under CoroutineExceptionHandler.Key lets a coroutine context holding this
        // element find it as its exception handler.
        super(CoroutineExceptionHandler.Key);
    }

    public void c(CoroutineContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        Method preHandlerMethod = null;
        // Only used on API 26 and 27
        if (Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT >= 28) return;
        Object preHandlerResult;
        // While the field still equals this, no lookup has run yet. After the first lookup it
        // holds a Method or null, so a failed lookup is never retried.
        if (this.preHandler != this) {
            preHandlerMethod = (Method) this.preHandler;
        } else {
            try {
                preHandlerMethod =
                        Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                // Only a public static method can be invoked with the null receiver used below.
                boolean isStaticAccessible =
                        Modifier.isPublic(preHandlerMethod.getModifiers())
                                && Modifier.isStatic(preHandlerMethod.getModifiers());
                if (!isStaticAccessible) preHandlerMethod = null;
            } catch (Throwable t) {
                preHandlerMethod = null;
            }
            this.preHandler = preHandlerMethod;
        }
        preHandlerResult = preHandlerMethod == null ? null : preHandlerMethod.invoke(null);
        Thread.UncaughtExceptionHandler preHandler =
                preHandlerResult instanceof Thread.UncaughtExceptionHandler
                        ? (Thread.UncaughtExceptionHandler) preHandlerResult
                        : null;
        // Without a pre-handler the method returns and does nothing more.
        if (preHandler == null) return;
        final Thread thread = Thread.currentThread();
        // The exception is reported against the thread the handler runs on.
        preHandler.uncaughtException(thread, exception);
    }
}
