// Stand-in for the obfuscated lock-free list head used only by the library copies in app/channel; not a class of the served kotlinx jar.
package kotlinx.coroutines.internal;

public class ListHead extends ListNode {
    // previous (tail) node; the empty list is its own tail
    public ListNode q() {
        return this;
    }
}
