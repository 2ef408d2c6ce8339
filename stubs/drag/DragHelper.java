// Stand-in for the customview ViewDragHelper with its non-public members used only by the library copy in app/core/RunnableDispatcher; not a served class.
package drag;

import android.view.View;

public class DragHelper {
    public int edgeSize;

    public void setDragState(int state) {
    }

    public boolean smoothSlideTo(View child, int left, int top) {
        return false;
    }

    public boolean settle() {
        return false;
    }
}
