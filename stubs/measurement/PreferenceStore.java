// Stand-in for the measurement preference store used only by the library copy in app/callbacks/ActionRouter and app/core/ComponentHolder; not a served class.
package measurement;

public class PreferenceStore {
    public StringPref savedScreen;
    public LongPref savedScreenTime;

    public static class StringPref {
        public String value;

        public void set(String value) {
            this.value = value;
        }

        public String get() {
            return value;
        }
    }

    public static class LongPref {
        public long value;

        public void set(long value) {
            this.value = value;
        }

        public long get() {
            return value;
        }
    }

    public static class BooleanPref {
        public boolean value;

        public void set(boolean value) {
            this.value = value;
        }

        public boolean get() {
            return value;
        }
    }
}
