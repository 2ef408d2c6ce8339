// Stand-in for the obfuscated activity ActivityResultCallback used only by the library copy in androidx/activity/g_2; not a served class.
package androidx.activity.result;

public interface c_2 {
    void b(Object result);
}
