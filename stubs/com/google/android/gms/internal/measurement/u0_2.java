// Stand-in for an obfuscated measurement task used only by the library copy analytics/AnalyticsProxy; not a served class.
package com.google.android.gms.internal.measurement;

public class u0_2 implements Runnable {
    public u0_2(g1_2 measurement, String value, int kind) {
    }

    public void run() {
    }
}
