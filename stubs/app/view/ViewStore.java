// Stand-in for the view tag registry used only by the library copy app/accessibility/TouchExplorationListener; not a served class.
package app.view;

import java.util.WeakHashMap;

public class ViewStore {
    public static WeakHashMap tags = new WeakHashMap();
}
