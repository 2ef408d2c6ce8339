// Stand-in for an obfuscated measurement task used only by the library copy analytics/AnalyticsProxy; not a served class.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class a1_2 implements Runnable {
    public a1_2(g1_2 measurement, String origin, String name, Bundle params) {
    }

    public void run() {
    }
}
