// Stand-in for the GMS stats WakeLock used only by the library copy in app/core/RunnableDispatcher; not a served class.
package power;

public class TimedWakeLock {
    public final Object lock = new Object();
    public String tag;
    public int count;

    public boolean isHeld() {
        return count > 0;
    }

    public void forceRelease() {
        count = 0;
    }

    public void release() {
        if (count > 0) {
            count--;
        }
    }
}
