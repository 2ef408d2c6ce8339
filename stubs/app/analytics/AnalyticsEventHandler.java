// Stand-in for the analytics event callback implemented only by the library copy app/analytics/AnalyticsLatch; not a served class.
package app.analytics;

import android.os.Bundle;

public interface AnalyticsEventHandler {
    void onEventLogged(String name, Bundle params);
}
