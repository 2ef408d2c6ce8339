// Stand-in for the GMS Task used only by the library copy in app/callbacks/ActionRouter; not a served class.
package tasks;

public class PendingTask {
    public final Object result;

    public PendingTask(Object result) {
        this.result = result;
    }
}
