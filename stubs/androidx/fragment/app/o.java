// Stand-in for the obfuscated fragment result holder used only by the library copy in androidx/activity/g_2; not a served class.
package androidx.fragment.app;

public class o {
    public Object l;
}
