// Stand-in for the obfuscated lifecycle LiveData used only by the library copy in app/core/RunnableDispatcher; not a served class.
package androidx.lifecycle;

public class PendingLiveData {
    public static final Object j = new Object();
    public final Object a = new Object();
    public Object f = j;

    public void e(Object value) {
    }
}
