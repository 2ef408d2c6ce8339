// Stand-in for the core ViewCompat view map used only by the library copy in app/core/RunnableDispatcher; not a served class.
package views;

import java.util.WeakHashMap;

public final class ViewRegistry {
    public static WeakHashMap viewMap = new WeakHashMap();
}
