// Stand-in for the obfuscated lock-free list head used only by the library copies in app/channel; not a class of the served kotlinx jar.
package kotlinx.coroutines.internal;

public class f_2 extends i_2 {
    // previous (tail) node; the empty list is its own tail
    public i_2 q() {
        return this;
    }
}
