// Stand-in for an obfuscated measurement task used only by the library copy analytics/AnalyticsProxy; not a served class.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class ConditionalPropertyTask implements Runnable {
    public ConditionalPropertyTask(MeasurementSdk measurement, String origin, String name, Bundle params, int kind) {
    }

    public ConditionalPropertyTask(MeasurementSdk measurement, String origin, String name, ResultHolder holder, int kind) {
    }

    public void run() {
    }
}
