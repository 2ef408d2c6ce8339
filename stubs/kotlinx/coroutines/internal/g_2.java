// Stand-in for the obfuscated conditional-add operation used only by the library copies in app/channel; not a class of the served kotlinx jar.
package kotlinx.coroutines.internal;

public abstract class g_2 {
    public final i_2 node;

    public g_2(i_2 node) {
        this.node = node;
    }

    public abstract Symbol c(Object affected);
}
