// Stand-in for a fixed-size pool type used only by the library copy app/runtime/RuntimeUtils.kt; not a served class.
package util;

public class ObjectPool {
    public final Object[] items;

    public ObjectPool(int capacity) {
        items = new Object[capacity];
    }
}
