// Stand-in for the measurement service used only by the library copy in app/core/ComponentHolder; not a served class.
package measurement;

public class MeasurementService {
    public MeasurementPreferences preferences;
    public Object clock;
    public MeasurementLogger logger;
    public EventLogger eventLogger;
    public Config config;

    public SessionData getSessionData() {
        return new SessionData();
    }

    public boolean isEnabled() {
        return false;
    }

    public static void checkInitialized(Object component) {
    }

    public static void checkLoggerInitialized(Object component) {
    }

    public static void checkComponentInitialized(Object component) {
    }

    public static class Config {
        public boolean isFlagEnabled(Object key, Object flag) {
            return false;
        }
    }

    public static class SessionData {
        public void reset() {
        }
    }
}
