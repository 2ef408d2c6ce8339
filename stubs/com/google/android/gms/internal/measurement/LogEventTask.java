// Stand-in for an obfuscated measurement task used only by the library copy analytics/AnalyticsProxy; not a served class.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class LogEventTask implements Runnable {
    public LogEventTask(MeasurementSdk measurement, String origin, String name, Bundle params) {
    }

    public void run() {
    }
}
