// Stand-in for Material's SwipeDismissBehavior with the package-private fields read by the library copies in swipe/ (the served class keeps them private); not a served class.
package behavior;

import android.view.View;

import app.core.ComponentHolder;
import viewdrag.ViewDragger;

public class SwipeDismissBehavior {
    public ViewDragger viewDragHelper;
    public ComponentHolder listener;
    public int swipeDirection = 2;
    public float dragDismissThreshold = 0.5f;
    public float alphaStartSwipeDistance = 0f;
    public float alphaEndSwipeDistance = 0.5f;
    public boolean requestingDisallowInterceptTouchEvent;

    public boolean canSwipeDismissView(View view) {
        return true;
    }
}
