// Stand-in for an obfuscated measurement task used only by the library copy analytics/AnalyticsProxy; not a served class.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class s0_2 implements Runnable {
    public s0_2(g1_2 measurement, String origin, String name, Bundle params, int kind) {
    }

    public s0_2(g1_2 measurement, String origin, String name, e0_2 holder, int kind) {
    }

    public void run() {
    }
}
