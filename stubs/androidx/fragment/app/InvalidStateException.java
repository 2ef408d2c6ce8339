// Stand-in for an obfuscated library exception used only by the library copy in app/callbacks/ActionRouter; not a served class.
package androidx.fragment.app;

public class InvalidStateException extends RuntimeException {
    public InvalidStateException(String message) {
        super(message);
    }
}
