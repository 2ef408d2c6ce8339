// Stand-in for the obfuscated activity CallbackAndContract used only by the library copy in androidx/activity/LibraryRunnable; not a served class.
package androidx.activity.result;

public class f_2 {
    public ActivityResultCallback a;
}
