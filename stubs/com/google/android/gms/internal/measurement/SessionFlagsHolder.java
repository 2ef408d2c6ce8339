// Stand-in for the obfuscated measurement flag supplier holder used only by the library copy in app/core/ComponentHolder; not a served class.
package com.google.android.gms.internal.measurement;

public final class SessionFlagsHolder {
    public static final SessionFlagsHolder m = new SessionFlagsHolder();
    public final Supplier l = SessionFlags::new;

    public interface Supplier {
        Object a();
    }
}
