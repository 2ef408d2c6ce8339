// Stand-in for an obfuscated measurement task used only by the library copy analytics/AnalyticsProxy; not a served class.
package com.google.android.gms.internal.measurement;

public class GetUserPropertiesTask implements Runnable {
    public GetUserPropertiesTask(MeasurementSdk measurement, String origin, String name, boolean getPublic, ResultHolder holder) {
    }

    public void run() {
    }
}
