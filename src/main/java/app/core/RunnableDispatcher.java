/*
 * Runnable that holds an int kind and a target object, and run applies one of about twenty small
 * tasks to the target, chosen by kind. The early cases refresh widgets and drawables, step an
 * auto-scroll animation, make a drawer peek, publish pending live data, advance process lifecycle
 * events, time out an RPC task, record that the app went to the background, force-release a wake
 * lock, and dispatch task listeners or bottom-sheet settling. Cases 4, 16, 17, 18 and the default
 * repost this same instance, so one object drives a repeating loop until its stop condition holds.
 * The last three of those poll a game endpoint until ActiveGame.players holds exactly two entries,
 * then move to the next screen.
 */
package app.core;

import analytics.ActivityMonitor;
import analytics.AnalyticsFlags;
import analytics.AnalyticsHost;
import analytics.AnalyticsLogger;
import analytics.AnalyticsPreferences;
import analytics.BackgroundTask;
import analytics.EventLogger;
import analytics.SessionTimer;
import analytics.SessionTracker;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import android.content.Context;

import toolbar.ActionMenuView;
import toolbar.Toolbar;
import androidx.activity.BackPressHelper;
import androidx.appcompat.widget.DropDownList;
import drawer.DrawerLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleCounter;
import androidx.lifecycle.PendingLiveData;

import app.callback.AuthJsonRequest;
import app.callback.AuthorizedJsonRequest;
import app.callback.GameDetailCallback;
import app.callback.HomeFragment;
import app.callback.RoomKeyCallback;

import com.google.android.gms.internal.measurement.BackgroundFlagsHolder;
import com.google.android.gms.internal.measurement.BackgroundFlags;
import sheet.BottomSheetBehavior;
import com.system.ludo.AppController;
import com.system.ludo.CreateRoomActivity;
import com.system.ludo.RoomCodeActivity;
import com.system.ludo.SearchingActivity;

import app.data.ActiveGame;
import drag.DragHelper;
import drawer.DrawerDragCallback;
import drawer.DrawerParams;
import graphics.StateDrawable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.WeakHashMap;

import com.android.volley.DefaultRetryPolicy;
import power.TimedWakeLock;
import app.callbacks.ActionRouter;
import scroll.AutoScroller;
import scroll.ListViewScroller;
import scroll.ScrollAnimation;
import session.SessionManager;
import sheet.SettleTracker;
import tasks.ListenerEntry;
import tasks.TaskListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import threads.ThreadMarker;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Request;
import views.ViewPoster;
import views.ViewRegistry;

// Runnable whose task is selected by its kind and applied to its target.
public final class RunnableDispatcher implements Runnable {
    /**
     * Fixed at construction; a reposted instance keeps running the same case.
     */
    public final int kind;
    public final Object target;

    public RunnableDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each case casts target to its own type, so a mismatched pair fails with ClassCastException.
        // Values above 18 all fall to the default case.
        switch (this.kind) {
            case 0:
                try {
                    // Only the state-loss error with this exact message is swallowed; any other
                    // IllegalStateException is rethrown.
                    BackPressHelper.n((BackPressHelper) this.target);
                } catch (IllegalStateException e9) {
                    if (!TextUtils.equals(e9.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e9;
                    }
                }
                break;
            case 1: {
                StateDrawable drawable = (StateDrawable) this.target;
                // update(true) changes the drawable's state, and invalidateSelf makes it redraw
                // with that state.
                drawable.update(true);
                drawable.invalidateSelf();
                break;
            }
            case 2: {
                DropDownList obj = (DropDownList) this.target;
                // Clears w before drawableStateChanged, so the refresh runs with w unset.
                obj.w = null;
                obj.drawableStateChanged();
                break;
            }
            case 3: {
                // If there is no menu view or no presenter E, nothing happens.
                ActionMenuView actionMenuView = ((Toolbar) this.target).l;
                if (actionMenuView != null) {
                    androidx.appcompat.widget.OverflowPresenter m_2Var = actionMenuView.E;
                    if (m_2Var != null) {
                        m_2Var.l();
                    }
                }
                break;
            }
            case 4: {
                AutoScroller obj2 = (AutoScroller) this.target;
                // Runs only while animating. When needsReset is set, timing restarts: start and
                // last times become now, stopTime -1 marks that no stop has begun, and stopValue
                // is 0.5.
                if (obj2.animating) {
                    if (obj2.needsReset) {
                        obj2.needsReset = false;
                        ScrollAnimation animation = obj2.animation;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        animation.startTime = currentAnimationTimeMillis;
                        animation.stopTime = -1L;
                        animation.lastTime = currentAnimationTimeMillis;
                        animation.stopValue = 0.5f;
                    }
                    ScrollAnimation animation2 = obj2.animation;
                    // The animation counts as finished only after a stop time is set and its
                    // ramp-down duration has also passed.
                    boolean finished = animation2.stopTime > 0L
                            && AnimationUtils.currentAnimationTimeMillis() > animation2.stopTime + animation2.rampDownDuration;
                    if (!finished && obj2.shouldAnimate()) {
                        // Sends the target view a single ACTION_CANCEL (action 3) event, once per
                        // run of the animation, and recycles it.
                        if (obj2.needsCancel) {
                            obj2.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            obj2.targetView.onTouchEvent(obtain);
                            obtain.recycle();
                        }
                        // A lastTime of 0 means the animation was never started.
                        if (animation2.lastTime == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                        float a6 = animation2.valueAt(currentAnimationTimeMillis2);
                        long j8 = currentAnimationTimeMillis2 - animation2.lastTime;
                        animation2.lastTime = currentAnimationTimeMillis2;
                        // The scroll delta is elapsed ms × (4a − 4a²) × velocityY, and 4a − 4a²
                        // peaks at 1 when a = 0.5. Example: 16 ms, a = 0.5 and velocityY = 2 give
                        // 16 × 1 × 2 = 32 pixels; the int cast truncates fractions.
                        int i11 = (int) (j8 * (a6 * 4.0f + -4.0f * a6 * a6) * animation2.velocityY);
                        ListViewScroller.scrollListBy(obj2.listView, i11);
                        View view = obj2.targetView;
                        WeakHashMap weakHashMap = ViewRegistry.viewMap;
                        // Reposts this instance for the next animation frame; the loop ends when
                        // the animation finishes or shouldAnimate is false, which clears
                        // animating.
                        ViewPoster.postOnAnimation(view, this);
                    } else {
                        obj2.animating = false;
                    }
                }
                break;
            }
            case 5:
                ((DragHelper) this.target).setDragState(0);
                break;
            case 6: {
                DrawerDragCallback callback = (DrawerDragCallback) this.target;
                // Gravity 3 is Gravity.LEFT and 5 is Gravity.RIGHT. The peek position leaves
                // edgeSize pixels of the drawer on screen: a 300-px left drawer with edge 20
                // targets left = -280, and a right drawer targets layout width - 20.
                int o = callback.dragHelper.edgeSize;
                boolean leftEdge = callback.gravity == 3;
                DrawerLayout drawerLayout = callback.drawerLayout;
                View view;
                int left;
                if (leftEdge) {
                    view = drawerLayout.d(3);
                    left = (view != null ? -view.getWidth() : 0) + o;
                } else {
                    view = drawerLayout.d(5);
                    left = drawerLayout.getWidth() - o;
                }
                // Slides only a drawer that is further out of view than the peek position and for
                // which g returns 0.
                if (view != null && ((leftEdge && view.getLeft() < left) || (!leftEdge && view.getLeft() > left))
                        && drawerLayout.g(view) == 0) {
                    DrawerParams params = (DrawerParams) view.getLayoutParams();
                    callback.dragHelper.smoothSlideTo(view, left, view.getTop());
                    // Marks the drawer as peeking once the slide has been started.
                    params.peeking = true;
                    drawerLayout.invalidate();
                    // Looks up the drawer on the opposite side (5 for a left callback, 3
                    // otherwise) and passes it to b.
                    int i12 = callback.gravity == 3 ? 5 : 3;
                    DrawerLayout drawerLayout2 = callback.drawerLayout;
                    View d10 = drawerLayout2.d(i12);
                    if (d10 != null) {
                        drawerLayout2.b(d10);
                    }
                    // Cancels touches on every child only while C is false, then sets C so later
                    // runs skip this step.
                    if (!drawerLayout.C) {
                        long uptimeMillis2 = SystemClock.uptimeMillis();
                        MotionEvent obtain2 = MotionEvent.obtain(uptimeMillis2, uptimeMillis2, 3, 0.0f, 0.0f, 0);
                        int childCount = drawerLayout.getChildCount();
                        for (int i10 = 0; i10 < childCount; i10++) {
                            drawerLayout.getChildAt(i10).dispatchTouchEvent(obtain2);
                        }
                        obtain2.recycle();
                        drawerLayout.C = true;
                    }
                }
                break;
            }
            case 7: {
                PendingLiveData x_2Var = (PendingLiveData) this.target;
                Object andSet;
                // Takes the pending value and resets it to j under lock a, then calls e outside
                // the lock; a value posted while e runs waits for the next run.
                synchronized (x_2Var.a) {
                    andSet = x_2Var.f;
                    x_2Var.f = PendingLiveData.j;
                }
                x_2Var.e(andSet);
                break;
            }
            case 8: {
                ProcessLifecycleCounter c0_2Var = (ProcessLifecycleCounter) this.target;
                // Pause is sent and n set only when counter m is 0; stop also needs counter l at 0
                // and n set, and then marks o.
                if (c0_2Var.m == 0) {
                    c0_2Var.n = true;
                    c0_2Var.q.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (c0_2Var.l == 0 && c0_2Var.n) {
                    c0_2Var.q.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    c0_2Var.o = true;
                }
                break;
            }
            case 9:
                // trySetException fails if the task has already completed, so the warning is
                // logged only when this timeout completes the task.
                if (((TaskCompletionSource) this.target).trySetException(new IOException("TIMEOUT"))) {
                    Log.w("Rpc", "No response");
                }
                break;
            case 10: {
                BackgroundTask task = (BackgroundTask) this.target;
                SessionTracker tracker = task.tracker;
                long j10 = task.timestamp;
                ((ActivityMonitor) tracker.monitor).checkOnWorkerThread();
                AnalyticsLogger logger = ((AnalyticsHost) ((ActivityMonitor) tracker.monitor).host).logger;
                AnalyticsHost.checkLogger(logger);
                logger.statusLog.write("Application going to the background");
                AnalyticsPreferences preferences = ((AnalyticsHost) ((ActivityMonitor) tracker.monitor).host).preferences;
                AnalyticsHost.checkPreferences(preferences);
                // Records the backgrounded state in preferences and on the monitor before the
                // session timer is touched.
                preferences.backgrounded.set(true);
                ActivityMonitor monitor = (ActivityMonitor) tracker.monitor;
                monitor.checkOnWorkerThread();
                monitor.inBackground = true;
                // When the config is not limited, the pending timer task is cancelled and the
                // session is ended at the task's elapsed time.
                if (!((AnalyticsHost) ((ActivityMonitor) tracker.monitor).host).config.isLimited()) {
                    SessionTimer sessionTimer = ((ActivityMonitor) tracker.monitor).sessionTimer;
                    long j11 = task.elapsed;
                    sessionTimer.pending.cancel();
                    ((ActivityMonitor) tracker.monitor).sessionTimer.end(false, false, j11);
                }
                ((BackgroundFlags) BackgroundFlagsHolder.m.l.a()).getClass();
                // With the timestamp flag on, the background time is written to the event log;
                // otherwise an "_ab" event with origin "auto" is logged at that timestamp.
                if (((AnalyticsHost) ((ActivityMonitor) tracker.monitor).host).config.isEnabled(null, AnalyticsFlags.backgroundTimestamp)) {
                    AnalyticsLogger logger2 = ((AnalyticsHost) ((ActivityMonitor) tracker.monitor).host).logger;
                    AnalyticsHost.checkLogger(logger2);
                    logger2.eventLog.writeValue("Application backgrounded at: timestamp_millis", Long.valueOf(j10));
                } else {
                    EventLogger eventLogger = ((AnalyticsHost) ((ActivityMonitor) tracker.monitor).host).eventLogger;
                    AnalyticsHost.checkEventLogger(eventLogger);
                    eventLogger.logEvent(j10, new Bundle(), "auto", "_ab");
                }
                break;
            }
            case 11: {
                TimedWakeLock wakeLock = (TimedWakeLock) this.target;
                // Under the lock, a lock that is still held after forceRelease has its count set
                // to 1, so the single release call frees it.
                synchronized (wakeLock.lock) {
                    if (wakeLock.isHeld()) {
                        Log.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        wakeLock.forceRelease();
                        if (wakeLock.isHeld()) {
                            wakeLock.count = 1;
                            wakeLock.release();
                        }
                    }
                }
                break;
            }
            case 12: {
                ListenerEntry entry = (ListenerEntry) this.target;
                // Dispatches while holding entry.lock, so the listener cannot be swapped
                // mid-dispatch; a null listener is skipped.
                synchronized (entry.lock) {
                    Object listener = entry.listener;
                    if (listener != null) {
                        ((TaskListener) listener).dispatch();
                    }
                }
                break;
            }
            case 13: {
                SettleTracker settleTracker = (SettleTracker) this.target;
                // pending is cleared first so a later settle step can be posted again; while
                // settle returns true, settling continues toward targetState.
                settleTracker.pending = false;
                DragHelper dragHelper = ((BottomSheetBehavior) settleTracker.behavior).M;
                if (dragHelper != null && dragHelper.settle()) {
                    settleTracker.continueSettling(settleTracker.targetState);
                } else {
                    BottomSheetBehavior behavior = (BottomSheetBehavior) settleTracker.behavior;
                    // When settling stops and L is 2, D is applied with the target state.
                    if (behavior.L == 2) {
                        behavior.D(settleTracker.targetState);
                    }
                }
                break;
            }
            case 14: {
                View view = (View) this.target;
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                break;
            }
            case 15:
                ((ThreadLocal) ((ThreadMarker) this.target).flag).set(Boolean.TRUE);
                break;
            case 16: {
                ArrayList players = ActiveGame.players;
                // The loop stops once exactly two players are present: all pending posts are
                // cleared and the handler reference is dropped.
                if (players != null && players.size() == 2) {
                    Log.e("stop Handler", "stop handler ");
                    CreateRoomActivity activity = (CreateRoomActivity) target;
                    Handler handler = activity.handler;
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                        activity.handler = null;
                    }
                } else {
                    CreateRoomActivity activity = (CreateRoomActivity) target;
                    // Polls matches and reposts every 3 seconds; handler must be non-null here.
                    activity.fetchMatches();
                    Log.e("createRoomHandler", "handler call ");
                    activity.handler.postDelayed(this, 3000L);
                    Log.e("repeat handler", "repeat handler ");
                }
                break;
            }
            case 17: {
                HomeFragment fragment = (HomeFragment) this.target;
                // A fragment with no activity is neither polled nor reposted, which ends the loop.
                if (fragment.getActivity() != null) {
                    // GET request with no body, sent through the app's shared request queue; a
                    // fresh poll is queued every 5 seconds.
                    JsonObjectRequest apiRequest = new JsonObjectRequest(Request.Method.GET, "https://203.0.113.10/customer/home", null, new ComponentHolder(27, fragment), new SessionManager(29, fragment));
                    apiRequest.setRetryPolicy(new DefaultRetryPolicy());
                    AppController.getInstance().addToRequestQueue(apiRequest);
                    fragment.handler.postDelayed(this, 5000L);
                    Log.e("homeFragmentHandler", "home Fragment handler call");
                }
                break;
            }
            case 18: {
                ArrayList players = ActiveGame.players;
                if (players != null && players.size() == 2) {
                    RoomCodeActivity roomCodeActivity = (RoomCodeActivity) target;
                    // With two players present, the countdown timer is cancelled and not reposted.
                    CountDownTimer timer = roomCodeActivity.countDownTimer;
                    if (timer != null) {
                        timer.cancel();
                        Log.e("timer", "timer stop");
                    }
                    // When redirecting, the room id is copied to the clipboard, another app is
                    // launched by package name, the launch-pending flag is cleared and the expiry
                    // callback is removed.
                    if (roomCodeActivity.redirectLudoKing) {
                        roomCodeActivity.myClipboard = (ClipboardManager) roomCodeActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("text", ActiveGame.roomId);
                        roomCodeActivity.myClipboard.setPrimaryClip(clipData);
                        Toast.makeText(roomCodeActivity.activity, "Play with Friends->Join->Enter Room code.", Toast.LENGTH_SHORT).show();
                        roomCodeActivity.startActivity(roomCodeActivity.getPackageManager().getLaunchIntentForPackage("com.ludo.king"));
                        SessionManager.getInstance(roomCodeActivity.getApplicationContext()).setLaunchPending(false);
                        roomCodeActivity.handler.removeCallbacks(roomCodeActivity.expiryRunnable);
                    }
                } else {
                    RoomCodeActivity roomCodeActivity = (RoomCodeActivity) target;
                    String gameId = roomCodeActivity.gameId;
                    // Otherwise fetches details for gameId and polls again after 5 seconds.
                    AuthorizedJsonRequest authorizedJsonRequest = new AuthorizedJsonRequest(Request.Method.GET, "https://203.0.113.10/customer/game/" + gameId, null, new GameDetailCallback(roomCodeActivity), new RoomKeyCallback(roomCodeActivity), 2);
                    authorizedJsonRequest.setRetryPolicy(new DefaultRetryPolicy());
                    AppController.getInstance().addToRequestQueue(authorizedJsonRequest);
                    Log.e("roomCodeHandler", "roomCode handler call");
                    roomCodeActivity.handler.postDelayed(this, 5000L);
                }
                break;
            }
            default: {
                // Any kind above 18 lands here. With two players present, RoomCodeActivity opens
                // with the game id, this activity finishes and its timeout is removed; otherwise
                // the game is polled every second.
                ArrayList players = ActiveGame.players;
                if (players != null && players.size() == 2) {
                    SearchingActivity activity = (SearchingActivity) target;
                    Intent intent = new Intent(activity.activity, RoomCodeActivity.class);
                    intent.putExtra("gameId", ActiveGame.id);
                    activity.startActivity(intent);
                    activity.finish();
                    activity.handler.removeCallbacks(activity.timeoutRunnable);
                } else {
                    SearchingActivity activity = (SearchingActivity) target;
                    String gameId = activity.gameId;
                    AuthJsonRequest authJsonRequest = new AuthJsonRequest(Request.Method.GET, "https://203.0.113.10/customer/game/" + gameId, null, new ActionRouter(28, activity), new ComponentHolder(29, activity), 0);
                    authJsonRequest.setRetryPolicy(new DefaultRetryPolicy());
                    AppController.getInstance().addToRequestQueue(authJsonRequest);
                    activity.handler.postDelayed(this, 1000L);
                }
                break;
            }
        }
    }
}
