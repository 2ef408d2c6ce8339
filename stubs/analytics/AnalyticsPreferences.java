// Stand-in for the measurement preferences used only by the library copy in app/core/RunnableDispatcher; not a served class.
package analytics;

public class AnalyticsPreferences {
    public Flag backgrounded;

    public static class Flag {
        public boolean value;

        public void set(boolean value) {
            this.value = value;
        }
    }
}
