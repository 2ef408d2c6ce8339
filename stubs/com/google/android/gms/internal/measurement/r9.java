// Stand-in for the obfuscated measurement flag set used only by the library copy in androidx/activity/f_2; not a served class.
package com.google.android.gms.internal.measurement;

public class r9 {
}
