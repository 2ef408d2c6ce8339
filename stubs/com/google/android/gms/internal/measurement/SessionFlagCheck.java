// Stand-in for the obfuscated measurement flag check used only by the library copy in app/core/ComponentHolder; not a served class.
package com.google.android.gms.internal.measurement;

public final class SessionFlagCheck {
    public static void c() {
    }
}
