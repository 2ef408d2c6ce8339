// Stand-in for an obfuscated library interface used only by the library copy in app/core/ComponentHolder; not a served class.
package androidx.appcompat.widget;

public interface p_2 {
}
