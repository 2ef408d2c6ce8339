// Stand-in for the measurement logger used only by the library copy in app/callbacks/ActionRouter and app/core/ComponentHolder; not a served class.
package measurement;

import android.os.Bundle;

public class EventLogger {
    public LogChannel verbose;
    public LogChannel error;
    public LogChannel errorMonitored;
    public LogChannel errorTracked;
    public LogChannel info;
    public LogChannel debug;
    public LogChannel warn;
    public LogChannel warnMonitored;
    public LogChannel warnTracked;

    public void setUserProperty(long timestamp, Object value, String origin, String name) {
    }

    public void logEvent(long timestamp, Bundle params, String origin, String name) {
    }
}
