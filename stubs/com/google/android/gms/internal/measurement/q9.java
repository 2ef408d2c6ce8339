// Stand-in for the obfuscated measurement flag supplier holder used only by the library copy in app/core/RunnableDispatcher; not a served class.
package com.google.android.gms.internal.measurement;

public final class q9 {
    public static final q9 m = new q9();
    public final Supplier l = r9::new;

    public interface Supplier {
        Object a();
    }
}
