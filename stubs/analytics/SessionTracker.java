// Stand-in for the measurement session tracker used only by the library copy in app/core/RunnableDispatcher; not a served class.
package analytics;

public class SessionTracker {
    public Object monitor;
}
