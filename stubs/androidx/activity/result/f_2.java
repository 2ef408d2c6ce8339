// Stand-in for the obfuscated activity CallbackAndContract used only by the library copy in androidx/activity/g_2; not a served class.
package androidx.activity.result;

public class f_2 {
    public ActivityResultCallback a;
}
