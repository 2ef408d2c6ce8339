// Stand-in for the merged component factory used only by the library copy app/runtime/RuntimeUtils.kt; not a served class.
package components;

public class Factory {
    public final int kind;
    public final Object value;

    public Factory(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
