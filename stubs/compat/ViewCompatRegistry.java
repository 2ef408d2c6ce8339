// Stand-in for the view compat animator registry (private in the served ViewCompat) read only by the library copy ui/button/MaterialButtonHelper; not a served class.
package compat;

import java.util.WeakHashMap;

public class ViewCompatRegistry {
    public static WeakHashMap viewMap = new WeakHashMap();
}
