// Stand-in for the measurement hub used only by the library copy in app/callbacks/ActionRouter; not a served class.
package measurement;

public class MeasurementHub {
    public EventLogger logger;
    public WorkerScheduler scheduler;
    public PreferenceStore store;
    public Config config;

    public boolean isRestricted() {
        return false;
    }

    public static void requireInitialized(Object component) {
    }

    public static void requireStoreInitialized(PreferenceStore store) {
    }

    public static class Config {
        public long getLong(Object key, Object flag) {
            return 0L;
        }
    }
}
