// Stand-in for the task executor base used only by the library copies in app/concurrent; not a served class.
package app.executor;

public abstract class TaskExecutor {
    public abstract boolean isMainThread();
}
