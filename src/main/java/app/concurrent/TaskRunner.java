/*
 * Holds a shared instance slot and answers main-thread checks by delegating to its own thread-pool
 * runner.
 */
package app.concurrent;

public final class TaskRunner extends app.executor.TaskExecutor {

    public static volatile TaskRunner instance;

    public final ThreadPoolTaskRunner delegate = new ThreadPoolTaskRunner();

    @Override
    public final boolean isMainThread() {
        return delegate.isMainThread();
    }
}
