// Stand-in for the holder reference used only by the library copy app/accessibility/TouchExplorationListener; not a served class.
package app.widget;

import app.accessibility.ViewRef;

public class HolderRef extends ViewRef {
    public Object holder;
}
