package app.crash;

import android.os.Build;

import c7.u_2;

import h2.l_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import m6.a_2;
import m6.h_2;

/**
 * Hands an exception to the uncaught-exception pre-handler that Thread exposes on API 26 and 27,
 * if one is set.
 */
public final class PreHandlerCrashHandler extends a_2 implements u_2 {

    // Holds this until the lookup ran, then the found method or null
    private volatile Object preHandler = this;

    public PreHandlerCrashHandler() {
        super(l_2.o);
    }

    public void c(h_2 context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        Method preHandlerMethod = null;
        // Only used on API 26 and 27
        if (Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT >= 28) return;
        Object preHandlerResult;
        // The lookup runs once. A failed or rejected lookup caches null, so later calls skip
        // reflection and return early. Two threads racing here only repeat the same lookup.
        if (this.preHandler != this) {
            preHandlerMethod = (Method) this.preHandler;
        } else {
            try {
                preHandlerMethod =
                        Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                boolean isStaticAccessible =
                        Modifier.isPublic(preHandlerMethod.getModifiers())
                                && Modifier.isStatic(preHandlerMethod.getModifiers());
                // invoke(null) below needs a public static method, so any other match is
                // discarded.
                if (!isStaticAccessible) preHandlerMethod = null;
            } catch (Throwable t) {
                preHandlerMethod = null;
            }
            this.preHandler = preHandlerMethod;
        }
        // Exceptions from the reflected call reach the caller, as declared.
        preHandlerResult = preHandlerMethod == null ? null : preHandlerMethod.invoke(null);
        Thread.UncaughtExceptionHandler preHandler =
                preHandlerResult instanceof Thread.UncaughtExceptionHandler
                        ? (Thread.UncaughtExceptionHandler) preHandlerResult
                        : null;
        if (preHandler == null) return;
        // This is the thread running c, which may not be the one where the exception arose.
        final Thread thread = Thread.currentThread();
        preHandler.uncaughtException(thread, exception);
    }
}
