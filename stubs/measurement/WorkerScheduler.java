// Stand-in for the measurement worker scheduler used only by the library copy in app/callbacks/ActionRouter; not a served class.
package measurement;

public class WorkerScheduler {
    public void checkOnWorkerThread() {
    }
}
