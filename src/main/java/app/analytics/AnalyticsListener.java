/*
 * Callback that hands an event's parameter bundle to an analytics sink.
 */
package app.analytics;

import android.os.Bundle;

public interface AnalyticsListener {
    void onEvent(Bundle params);
}
