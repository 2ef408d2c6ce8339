// Stand-in for an obfuscated measurement task used only by the library copy analytics/AnalyticsProxy; not a served class.
package com.google.android.gms.internal.measurement;

public class GetValueTask implements Runnable {
    public GetValueTask(MeasurementSdk measurement, ResultHolder holder, int kind) {
    }

    public void run() {
    }
}
