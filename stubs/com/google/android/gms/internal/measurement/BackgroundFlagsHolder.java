// Stand-in for the obfuscated measurement flag supplier holder used only by the library copy in app/core/RunnableDispatcher; not a served class.
package com.google.android.gms.internal.measurement;

public final class BackgroundFlagsHolder {
    public static final BackgroundFlagsHolder m = new BackgroundFlagsHolder();
    public final Supplier l = BackgroundFlags::new;

    public interface Supplier {
        Object a();
    }
}
