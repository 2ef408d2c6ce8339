// Stand-in for the measurement app-backgrounded task used only by the library copy in app/core/RunnableDispatcher; not a served class.
package analytics;

public class BackgroundTask {
    public SessionTracker tracker;
    public long timestamp;
    public long elapsed;
}
