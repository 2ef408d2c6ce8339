// Stand-in for an obfuscated measurement task used only by the library copy analytics/AnalyticsProxy; not a served class.
package com.google.android.gms.internal.measurement;

public class SetStringTask implements Runnable {
    public SetStringTask(MeasurementSdk measurement, String value, int kind) {
    }

    public void run() {
    }
}
