// Stand-in for the obfuscated measurement executor used only by the library copy analytics/AnalyticsProxy; not a served class.
package com.google.android.gms.internal.measurement;

public class MeasurementSdk {
    public long f;

    // runs the posted task at once
    public void b(Runnable task) {
        task.run();
    }
}
