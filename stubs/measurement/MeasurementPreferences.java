// Stand-in for the measurement preferences used only by the library copy in app/core/ComponentHolder; not a served class.
package measurement;

public class MeasurementPreferences {
    public PreferenceStore.BooleanPref startNewSession;
    public PreferenceStore.LongPref lastPauseTime;
    public PreferenceStore.LongPref sessionId;
    public PreferenceStore.StringPref featureRollouts;

    public boolean isSessionTimedOut(long now) {
        return false;
    }
}
