// Stand-in for the coroutine exception-handler service type listed by androidx/activity/e_2.k() and implemented by the library copy app/crash/PreHandlerCrashHandler; not a served class.
package services;

public interface ServiceProvider {
}
