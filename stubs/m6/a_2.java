// Stand-in for the obfuscated coroutine context element base used only by the library copy app/crash/PreHandlerCrashHandler; not a served class.
package m6;

public abstract class a_2 {
    public final Object key;

    public a_2(Object key) {
        this.key = key;
    }
}
