// Stand-in for the obfuscated lock-free list node used only by the library copies in app/channel; not a class of the served kotlinx jar.
package kotlinx.coroutines.internal;

public class ListNode {
    // add node after this one if this is still the tail of head
    public boolean l(ListNode node, ListHead head) {
        return true;
    }

    // add node under condition: 1 added, 2 condition failed
    public int v(ListNode node, ListHead head, ConditionalAdd condition) {
        return 1;
    }

    // remove this node
    public boolean t() {
        return false;
    }
}
