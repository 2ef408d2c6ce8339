/*
 * Drives horizontal swipe-to-dismiss for a view under SwipeDismissBehavior. When a pointer
 * captures a permitted view, its starting left edge is recorded. Drags are clamped sideways
 * according to the configured direction and fade the view with distance. On release, fling
 * velocity or drag distance chooses between dismissing and returning, then the view settles there
 * and is hidden through the behavior's listener if dismissed. Drag state changes also pause and
 * resume the current snackbar's timeout under the SnackbarManager lock.
 */
package swipe;

import android.view.View;
import android.view.ViewParent;

import app.core.ComponentHolder;

import behavior.SwipeDismissBehavior;

import drag.DragCallback;

import snackbar.SnackbarCallback;
import snackbar.SnackbarManager;
import snackbar.SnackbarRecord;
import snackbar.TransientBar;

import androidx.core.view.ViewCompat;

public final class SwipeDragCallback extends DragCallback
{
    /**
     * -1 means no pointer holds the view; it is set on capture and cleared on release.
     */
    public int activePointerId;
    public final SwipeDismissBehavior swipeBehavior;
    /**
     * Left edge at capture, the origin for clamping, fading and the release decision.
     */
    public int initialX;

    public SwipeDragCallback(SwipeDismissBehavior behavior) {
        activePointerId = -1;
        swipeBehavior = behavior;
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        // A second pointer cannot take a view another pointer already holds, and the behavior
        // still has the final say through canSwipeDismissView.
        return activePointerId == -1 || activePointerId == pointerId
                ? swipeBehavior.canSwipeDismissView(child) : false;
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left) {
        // Layout direction 1 is right-to-left, which mirrors the meaning of directions 0 and 1.
        boolean isRtl = ViewCompat.getLayoutDirection(child) == 1;
        int minLeft = 0;
        int maxRight = 0;
        // Example with initialX 0 and width 300 in left-to-right: direction 0 allows 0..300, so a
        // drag to -50 is held at 0; direction 1 allows -300..0; any other direction allows
        // -300..300.
        switch (swipeBehavior.swipeDirection) {
            case 0:
                if (isRtl) {
                    minLeft = initialX - child.getWidth();
                    maxRight = initialX;
                } else {
                    minLeft = initialX;
                    maxRight = initialX + child.getWidth();
                }
                break;
            case 1:
                if (isRtl) {
                    minLeft = initialX;
                    maxRight = initialX + child.getWidth();
                } else {
                    minLeft = initialX - child.getWidth();
                    maxRight = initialX;
                }
                break;
            default:
                minLeft = initialX - child.getWidth();
                maxRight = initialX + child.getWidth();
        }
        return Math.min(Math.max(minLeft, left), maxRight);
    }

    @Override
    public final int clampViewPositionVertical(View child, int top) {
        // Returning the current top keeps the view from moving vertically.
        return child.getTop();
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        return child.getWidth();
    }

    @Override
    public final void onViewCaptured(View capturedChild, int activePointerId) {
        this.activePointerId = activePointerId;
        this.initialX = capturedChild.getLeft();
        ViewParent parent = capturedChild.getParent();
        if (parent != null) {
            // The behavior's flag is raised only for the duration of the parent call.
            swipeBehavior.requestingDisallowInterceptTouchEvent = true;
            parent.requestDisallowInterceptTouchEvent(true);
            swipeBehavior.requestingDisallowInterceptTouchEvent = false;
        }
    }

    // Pauses the bar's timeout while it is dragged or settling and restores it once idle.
    @Override
    public final void onViewDragStateChanged(int state) {
        ComponentHolder listener = swipeBehavior.listener;
        if (listener != null) {
            switch (state) {
                // Removing the handler's messages tokened with this record cancels its pending
                // timeout, and the paused flag keeps a repeated state change from doing it again.
                case 1:
                case 2:
                    SnackbarManager manager = SnackbarManager.getInstance();
                    SnackbarCallback record = ((TransientBar) listener.target).managerCallback;
                    Object lock = manager.lock;
                    synchronized (lock)
                    {
                        if (manager.isCurrentSnackbar(record)) {
                            SnackbarRecord task = manager.currentSnackbar;
                            if (!task.paused) {
                                task.paused = true;
                                manager.handler.removeCallbacksAndMessages(task);
                            }
                        }
                        break;
                    }
                case 0:
                    manager = SnackbarManager.getInstance();
                    record = ((TransientBar) listener.target).managerCallback;
                    lock = manager.lock;
                    synchronized (lock)
                    {
                        if (manager.isCurrentSnackbar(record)) {
                            SnackbarRecord task = manager.currentSnackbar;
                            if (task.paused) {
                                task.paused = false;
                                // Only a paused record is rescheduled, so reaching idle without an
                                // earlier pause does not restart the timer.
                                manager.scheduleTimeout(task);
                            }
                        }
                        break;
                    }
            }
        }
    }

    @Override
    public final void onViewPositionChanged(View child, int left, int dx) {
        // Example: width 300 with start factor 0.1 and end factor 0.6 gives 30 and 180; a distance
        // of 105 gives alpha 1 - 75/150 = 0.5, whichever way the view moved, since the distance is
        // absolute.
        float startAlphaSwipeDistance = (float) child.getWidth()
                * swipeBehavior.alphaStartSwipeDistance;
        float endAlphaSwipeDistance = (float) child.getWidth()
                * swipeBehavior.alphaEndSwipeDistance;
        float distance = Math.abs(left - initialX);
        if (distance <= startAlphaSwipeDistance) {
            child.setAlpha(1.0f);
        } else if (distance >= endAlphaSwipeDistance) {
            child.setAlpha(0.0f);
        } else {
            float alpha = Math.min(Math.max(0.0f, 1.0f - (distance - startAlphaSwipeDistance) / (endAlphaSwipeDistance - startAlphaSwipeDistance)), 1.0f);
            child.setAlpha(alpha);
        }
    }

    @Override
    public final void onViewReleased(View child, float xvel, float yvel) {
        boolean dismiss = false;
        activePointerId = -1;
        int childWidth = child.getWidth();
        // A fling decides by direction alone: direction 2 dismisses any fling, 0 needs a rightward
        // fling (leftward in right-to-left) and 1 the reverse; any other direction value never
        // dismisses on a fling.
        if (xvel != 0.0f) {
            boolean isRtl = ViewCompat.getLayoutDirection(child) == 1;
            int direction = swipeBehavior.swipeDirection;
            if (direction == 2) {
                dismiss = true;
            } else if (direction == 0) {
                dismiss = isRtl ? xvel < 0.0f : xvel > 0.0f;
            } else if (direction == 1) {
                dismiss = isRtl ? xvel > 0.0f : xvel < 0.0f;
            }
        } else {
            // Without velocity, drag distance decides: width 300 and threshold 0.5 give 150, so a
            // 160-pixel drag either way dismisses and a 140-pixel drag returns.
            int distance = child.getLeft() - initialX;
            int thresholdDistance = Math.round((float) child.getWidth() * swipeBehavior.dragDismissThreshold);
            dismiss = Math.abs(distance) >= thresholdDistance;
        }
        int targetLeft;
        if (dismiss) {
            // A leftward fling always exits to the left; otherwise the view leaves on whichever
            // side of its start it currently sits.
            boolean flungLeft = xvel < 0.0f;
            if (flungLeft) {
                targetLeft = initialX - childWidth;
            } else {
                targetLeft = child.getLeft() >= initialX ? initialX + childWidth : initialX - childWidth;
            }
        } else {
            targetLeft = initialX;
        }
        // A true result means settling has begun and needs more frames, so SwipeSettleRunnable
        // continues it; false means the view is already at the target and is hidden at once if
        // dismissed.
        if (swipeBehavior.viewDragHelper.settleCapturedViewAt(targetLeft, child.getTop())) {
            final SwipeSettleRunnable runnable = new SwipeSettleRunnable(this.swipeBehavior, child, dismiss);
            ViewCompat.postOnAnimation(child, runnable);
        } else if (dismiss) {
            ComponentHolder listener = this.swipeBehavior.listener;
            if (listener != null) {
                listener.hideView(child);
            }
        }
    }
}
