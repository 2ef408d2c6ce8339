// Stand-in for the crash-reporting log write task used only by the library copy in app/callbacks/ActionRouter; not a served class.
package crash;

public class BreadcrumbWriteTask implements Runnable {
    public BreadcrumbWriteTask(CrashController controller, long timestamp, String message) {
    }

    @Override
    public void run() {
    }
}
