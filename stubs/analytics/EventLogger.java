// Stand-in for the measurement event logger used only by the library copy in app/core/RunnableDispatcher; not a served class.
package analytics;

import android.os.Bundle;

public class EventLogger {
    public void logEvent(long timestamp, Bundle params, String origin, String name) {
    }
}
