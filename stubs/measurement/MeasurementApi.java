// Stand-in for the measurement API interface implemented only by the library copy analytics/AnalyticsProxy; not a served class.
package measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementApi {
    String getAppInstanceId();

    void setUserId(String id);

    String getCurrentScreenClass();

    Map getUserProperties(String origin, String name, boolean getPublic);

    void setMinimumSessionDuration(String origin);

    int getMaxUserProperties(String appId);

    String getCurrentScreenName();

    void setDefaultEventParameters(Bundle parameters);

    void logEvent(String origin, String name, Bundle params);

    void setConditionalUserProperty(String origin, String name, Bundle params);

    long generateEventId();

    String getGmpAppId();

    List getConditionalUserProperties(String origin, String name);
}
