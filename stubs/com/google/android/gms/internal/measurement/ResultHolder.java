// Stand-in for the obfuscated measurement result holder used only by the library copy analytics/AnalyticsProxy; not a served class.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class ResultHolder {
    // no measurement service answers here, so every wait ends without a result
    public String d(long timeoutMs) {
        return null;
    }

    public Bundle c(long timeoutMs) {
        return null;
    }

    public static Object A(Bundle bundle, Class type) {
        return bundle == null ? null : type.cast(bundle.get("r"));
    }
}
