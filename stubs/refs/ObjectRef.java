// Stand-in for the mutable reference used only by the library copy app/runtime/RuntimeUtils.kt; not a served class.
package refs;

public class ObjectRef<T> {
    public T element;
}
