// Stand-in for an obfuscated measurement task used only by the library copy analytics/AnalyticsProxy; not a served class.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class SetBundleTask implements Runnable {
    public SetBundleTask(MeasurementSdk measurement, Bundle parameters, int kind) {
    }

    public void run() {
    }
}
