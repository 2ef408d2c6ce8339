// Stand-in for the measurement activity monitor used only by the library copy in app/core/RunnableDispatcher; not a served class.
package analytics;

public class ActivityMonitor {
    public Object host;
    public boolean inBackground;
    public SessionTimer sessionTimer;

    public void checkOnWorkerThread() {
    }
}
