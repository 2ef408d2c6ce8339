// Stand-in for the obfuscated conditional-add operation used only by the library copies in app/channel; not a class of the served kotlinx jar.
package kotlinx.coroutines.internal;

public abstract class ConditionalAdd {
    public final ListNode node;

    public ConditionalAdd(ListNode node) {
        this.node = node;
    }

    public abstract Symbol c(Object affected);
}
