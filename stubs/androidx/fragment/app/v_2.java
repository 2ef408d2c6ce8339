// Stand-in for an obfuscated library exception used only by the library copy in app/callbacks/ActionRouter; not a served class.
package androidx.fragment.app;

public class v_2 extends RuntimeException {
    public v_2(String message) {
        super(message);
    }
}
