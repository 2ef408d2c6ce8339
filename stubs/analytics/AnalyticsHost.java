// Stand-in for the measurement host used only by the library copy in app/core/RunnableDispatcher; not a served class.
package analytics;

public class AnalyticsHost {
    public AnalyticsLogger logger;
    public AnalyticsPreferences preferences;
    public Config config;
    public EventLogger eventLogger;

    public static void checkLogger(Object logger) {
    }

    public static void checkPreferences(Object preferences) {
    }

    public static void checkEventLogger(Object eventLogger) {
    }

    public static class Config {
        public boolean isLimited() {
            return false;
        }

        public boolean isEnabled(Object key, Object flag) {
            return false;
        }
    }
}
