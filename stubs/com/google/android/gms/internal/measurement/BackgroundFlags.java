// Stand-in for the obfuscated measurement flag set used only by the library copy in app/core/RunnableDispatcher; not a served class.
package com.google.android.gms.internal.measurement;

public class BackgroundFlags {
}
