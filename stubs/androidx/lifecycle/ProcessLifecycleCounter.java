// Stand-in for the obfuscated lifecycle ProcessLifecycleOwner used only by the library copy in app/core/RunnableDispatcher; not a served class.
package androidx.lifecycle;

public class ProcessLifecycleCounter {
    public int l;
    public int m;
    public boolean n;
    public boolean o;
    public LifecycleRegistry q;
}
