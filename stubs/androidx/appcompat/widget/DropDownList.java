// Stand-in for the obfuscated appcompat DropDownListView used only by the library copy in app/core/RunnableDispatcher; not a served class.
package androidx.appcompat.widget;

public class DropDownList {
    public Object w;

    public void drawableStateChanged() {
    }
}
