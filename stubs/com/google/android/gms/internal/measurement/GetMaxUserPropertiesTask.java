// Stand-in for an obfuscated measurement task used only by the library copy analytics/AnalyticsProxy; not a served class.
package com.google.android.gms.internal.measurement;

public class GetMaxUserPropertiesTask implements Runnable {
    public GetMaxUserPropertiesTask(MeasurementSdk measurement, String appId, ResultHolder holder) {
    }

    public void run() {
    }
}
