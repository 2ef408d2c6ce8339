// Stand-in for the obfuscated appcompat ActionMenuPresenter (l() shows the overflow menu) used only by the library copy in app/core/RunnableDispatcher; not a served class.
package androidx.appcompat.widget;

public class OverflowPresenter {
    public boolean l() {
        return false;
    }
}
