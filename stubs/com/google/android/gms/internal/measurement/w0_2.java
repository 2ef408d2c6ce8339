// Stand-in for an obfuscated measurement task used only by the library copy analytics/AnalyticsProxy; not a served class.
package com.google.android.gms.internal.measurement;

public class w0_2 implements Runnable {
    public w0_2(g1_2 measurement, e0_2 holder, int kind) {
    }

    public void run() {
    }
}
