// Stand-in for the obfuscated measurement flag supplier holder used only by the library copy in app/core/ComponentHolder; not a served class.
package com.google.android.gms.internal.measurement;

public final class t7 {
    public static final t7 m = new t7();
    public final Supplier l = u7::new;

    public interface Supplier {
        Object a();
    }
}
