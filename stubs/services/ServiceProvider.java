// Stand-in for the coroutine exception-handler service type listed by androidx/activity/LibraryHelpers.k() and implemented by the library copy app/crash/PreHandlerCrashHandler; not a served class.
package services;

public interface ServiceProvider {
}
