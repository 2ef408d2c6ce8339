// Stand-in for an unidentified inset-aware view used only by the library copy in app/callbacks/ActionRouter; not a served class.
package layout;

public class InsetAwareLayout {
    public int insetLeft;
    public int insetTop;
    public int insetRight;

    public void applyInsets() {
    }
}
