// Stand-in for an obfuscated measurement task used only by the library copy analytics/AnalyticsProxy; not a served class.
package com.google.android.gms.internal.measurement;

public class y0_2 implements Runnable {
    public y0_2(g1_2 measurement, String appId, e0_2 holder) {
    }

    public void run() {
    }
}
