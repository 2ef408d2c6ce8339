// Stand-in for an obfuscated measurement task used only by the library copy analytics/AnalyticsProxy; not a served class.
package com.google.android.gms.internal.measurement;

public class x0_2 implements Runnable {
    public x0_2(g1_2 measurement, String origin, String name, boolean getPublic, e0_2 holder) {
    }

    public void run() {
    }
}
