// Stand-in for the platform suppressed-exception helper used only by the library copy app/runtime/RuntimeUtils.kt; not a served class.
package suppression;

public class Suppressors {
    public static final Suppressors implementation = new Suppressors();

    public void addSuppressed(Throwable throwable, Throwable exception) {
        throwable.addSuppressed(exception);
    }
}
