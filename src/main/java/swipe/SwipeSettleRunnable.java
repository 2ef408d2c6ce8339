/*
 * Finishes the settle animation that SwipeDragCallback.onViewReleased starts, advancing the drag
 * helper once per animation frame.
 */
package swipe;

import android.view.View;

import app.core.ComponentHolder;

import behavior.SwipeDismissBehavior;

import androidx.core.view.ViewCompat;

import viewdrag.ViewDragger;

// Re-posts itself until the drag helper has settled, then hides the view if it was dismissed.
public final class SwipeSettleRunnable implements Runnable {
    public final SwipeDismissBehavior swipeBehavior;
    public final View view;
    public final boolean dismiss;

    public SwipeSettleRunnable(SwipeDismissBehavior behavior, View view, boolean dismiss) {
        swipeBehavior = behavior;
        this.view = view;
        this.dismiss = dismiss;
    }

    @Override
    public final void run() {
        ViewDragger helper = swipeBehavior.viewDragHelper;
        // A missing helper counts as settled, so the loop stops and a dismissed view is still
        // hidden.
        if (helper != null && helper.continueSettling()) {
            ViewCompat.postOnAnimation(view, this);
        } else if (dismiss) {
            ComponentHolder listener = this.swipeBehavior.listener;
            if (listener != null) {
                listener.hideView(view);
            }
        }
    }
}
