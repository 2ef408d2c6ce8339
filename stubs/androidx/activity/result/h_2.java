// Stand-in for the obfuscated activity ActivityResultRegistry used only by the library copy in androidx/activity/LibraryRunnable; not a served class.
package androidx.activity.result;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;

public class h_2 {
    public final HashMap b = new HashMap();
    public final ArrayList e = new ArrayList();
    public final HashMap f = new HashMap();
    public final HashMap g = new HashMap();
    public final HashMap h = new HashMap();

    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
