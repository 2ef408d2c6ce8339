// Stand-in for the core AutoScrollHelper (ListView variant) used only by the library copy in app/core/RunnableDispatcher; not a served class.
package scroll;

import android.view.View;
import android.widget.ListView;

public class AutoScroller {
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;
    public ScrollAnimation animation;
    public View targetView;
    public ListView listView;

    public boolean shouldAnimate() {
        return false;
    }
}
