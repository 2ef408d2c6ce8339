// Stand-in for the core ListViewCompat used only by the library copy in app/core/RunnableDispatcher; not a served class.
package scroll;

import android.widget.ListView;

public final class ListViewScroller {
    public static void scrollListBy(ListView listView, int y) {
        listView.scrollListBy(y);
    }
}
