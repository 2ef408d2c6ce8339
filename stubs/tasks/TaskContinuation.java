// Stand-in for the GMS SuccessContinuation used only by the library copy in app/callbacks/ActionRouter; not a served class.
package tasks;

public interface TaskContinuation {
    PendingTask apply(Object result);
}
