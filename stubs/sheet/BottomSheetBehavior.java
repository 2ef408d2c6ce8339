// Stand-in for the material BottomSheetBehavior with its non-public members (M, L, D, F, W) used only by the library copy in app/core/RunnableDispatcher, androidx/activity/LibraryRunnable and app/callbacks/ActionRouter; not a served class.
package sheet;

import android.view.View;

import drag.DragHelper;

import java.util.ArrayList;

public class BottomSheetBehavior {
    public DragHelper M;
    public int L;
    public ArrayList W = new ArrayList();

    public void D(int state) {
        L = state;
    }

    public void F(View child, int state, boolean animate) {
        L = state;
    }
}
