// Stand-in for the measurement logger used only by the library copy in app/core/RunnableDispatcher; not a served class.
package analytics;

public class AnalyticsLogger {
    public Channel statusLog;
    public Channel eventLog;

    public static class Channel {
        public void write(String message) {
        }

        public void writeValue(String message, Object value) {
        }
    }
}
