// Stand-in for the measurement session timer used only by the library copy in app/core/RunnableDispatcher; not a served class.
package analytics;

public class SessionTimer {
    public Pending pending;

    public void end(boolean a, boolean b, long elapsed) {
    }

    public static class Pending {
        public void cancel() {
        }
    }
}
