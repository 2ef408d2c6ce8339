/*
 * Bundles many unrelated callback roles into one class: wrapping a ContentInfo, reading font
 * weight and style, and handling Volley JSON replies for several screens. It also relays Play
 * services connection results, releases a latch when a task finishes, runs a drawer view command,
 * drives measurement session starts, reads a big-endian ByteBuffer and holds a plain collection.
 * Each constructor fixes kind and target together, and each method casts target to the type its
 * role needs. Volley replies flow from onResponse into handleJson, which branches on kind again;
 * session work flows from awaitForeground or startSessionIfNeeded into beginSession.
 */
package app.core;

import accessibility.NodeInfo;
import accessibility.NodeProviderApi26;
import accessibility.NodeProviderLegacy;
import accessibility.ViewCommand;

import app.analytics.AnalyticsListener;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;

import androidx.appcompat.widget.p_2;
import androidx.appcompat.widget.y1_2;
import drawer.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.FailureCallback;

import app.callback.HomeFragment;

import com.google.android.gms.internal.measurement.SessionFlagsHolder;
import com.google.android.gms.internal.measurement.SessionFlags;
import com.google.android.gms.internal.measurement.SessionFlagCheck;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.system.ludo.AppController;
import com.system.ludo.ClassicLudoActivity;
import com.system.ludo.HistoryActivity;
import com.system.ludo.ProfileActivity;
import com.system.ludo.login.LoginActivity;

import common.ConnectionFailedListener;
import common.ServiceBindingCallback;
import common.ServiceClient;

import component.ComponentBuilder;

import connection.ConnectionStatus;

import connector.DefaultEventConnector;
import connector.EventConnector;

import content.ContentInfoSource;

import app.data.ActiveGame;
import app.data.GameResult;
import app.data.GameTier;
import app.data.PaymentRecord;
import app.data.UserProfile;

import fonts.FontEntry;

import graphics.FontStyleReader;

import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;

import measurement.EventLogger;
import measurement.MeasurementFlags;
import measurement.MeasurementLogger;
import measurement.MeasurementPreferences;
import measurement.MeasurementService;
import measurement.SessionController;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.android.volley.Response.Listener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.room.TournamentAdapter;

import session.SessionManager;

import snackbar.TransientBar;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import transport.RuntimeComponent;

// The role of an instance is chosen by kind; the type of target depends on it.
public class ComponentHolder implements y1_2, p_2, FontStyleReader, ContentInfoSource, ViewCommand, ServiceBindingCallback,
        ConnectionFailedListener, OnSuccessListener, OnFailureListener, OnCanceledListener, ComponentBuilder, AnalyticsListener,
        Listener, ErrorListener {
    /**
     * Volatile, so a holder stored here by one thread is visible to readers on other threads.
     */
    public static volatile ComponentHolder instance;
    /**
     * Its type is fixed by whichever constructor ran; a method that casts it to another type
     * throws ClassCastException.
     */
    public Object target;
    /**
     * Read by onResponse, onErrorResponse, toString, awaitForeground and handleJson to pick a
     * branch; the other methods ignore it.
     */
    public int kind;

    public ComponentHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public ComponentHolder() {
        // Kind 11 leaves target null, so build() on such a holder throws IllegalStateException
        // unless target is later set to a Context.
        this(11);
    }

    @Override
    public ClipData getClip() {
        // Kind 6 only: these accessors and getWrapped pass straight through to the wrapped
        // ContentInfo.
        return ((ContentInfo) target).getClip();
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) target).getFlags();
    }

    @Override
    public ContentInfo getWrapped() {
        return (ContentInfo) target;
    }


    @Override
    public int getSource() {
        return ((ContentInfo) target).getSource();
    }

    @Override
    public int getWeight(Object font) {
        // Reads the weight of the given FontEntry directly; target plays no part here or in
        // isItalic.
        return ((FontEntry) font).weight;
    }

    @Override
    public boolean isItalic(Object font) {
        return ((FontEntry) font).italic;
    }

    @Override
    public void onResponse(Object response) {
        // Kinds 24 and 27, and every kind without its own case, expect a JSONObject and defer to
        // handleJson, which branches on kind again. Kind 26 expects a JSONArray of game history.
        switch (kind) {
            case 24:
                handleJson((JSONObject) response);
                return;
            case 27:
                handleJson((JSONObject) response);
                return;

            case 26:
                JSONArray res = (JSONArray) response;
                // The shimmer placeholder is stopped and hidden before parsing, so it is gone even
                // if parsing then throws.
                Log.d("HistoryResponse", res.toString());
                ((HistoryActivity) target).shimmerLayout.stopShimmer();
                ((HistoryActivity) target).shimmerLayout.setVisibility(View.GONE);
                try {
                    // Each array element becomes one GameResult appended to allItems. A malformed
                    // element throws RuntimeException wrapping the JSONException; earlier elements
                    // stay added, and the list is neither refreshed nor shown.
                    for (int i = 0; res.length() > i; i++) {
                        JSONObject object = res.getJSONObject(i);
                        GameResult gameResult = new GameResult(object);
                        ((HistoryActivity) target).allItems.add(gameResult);
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

                ((HistoryActivity) target).adapter.notifyDataSetChanged();
                ((HistoryActivity) target).historyList.setVisibility(View.VISIBLE);
                return;
            default:
                handleJson((JSONObject) response);
                return;
        }
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        // Kind 25 drops errors silently; every other kind logs them under the same tag.
        switch (kind) {
            case 25:
                return;
        }
        Log.d("gameDetailError", error.toString());

    }


    /**
     * Always reports the transaction as not handled.
     */
    public boolean onTransact(int code, int flags, Bundle extras) {
        return false;
    }


    @Override
    public void onConnectionFailed(ConnectionStatus event) {
        ((FailureCallback) target).onConnectionFailed(event);
    }

    @Override
    public void onReportServiceBinding(ConnectionStatus event) {

        // Status 0 means the binding succeeded, so the client requests its remote service with its
        // own scopes. Any other status goes to the client's failedListener, and is dropped when
        // none is set.
        if (event.statusCode == 0) {
            ServiceClient source = (ServiceClient) target;
            source.getRemoteService(null, source.getScopes());
        } else {
            ConnectionFailedListener sendListener = ((ServiceClient) target).failedListener;
            if (sendListener != null) {
                sendListener.onConnectionFailed(event);
            }
        }
    }


    /**
     * Logs the bundle as event "_ae" with origin "clx". AnalyticsLatch.onEvent makes this call and
     * then waits for its onEventLogged to see that same "_ae" name.
     */
    @Override
    public void onEvent(Bundle bundle) {
        ((DefaultEventConnector) (EventConnector) target).logEvent("clx", "_ae", bundle);
    }

    /**
     * Success, failure and cancellation each count the kind-17 latch down. With a count of one,
     * the first outcome releases every waiter in awaitForeground, and later countdowns change
     * nothing.
     */
    @Override
    public void onSuccess(Object result) {

        ((CountDownLatch) target).countDown();
    }

    @Override
    public void onFailure(Exception exception) {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) target).countDown();
    }


    @Override
    public boolean perform(View view) {
        ((DrawerLayout) target).getClass();
        // Returns true only when both drawer checks pass and the drawer action has run on the
        // view. The getClass call above throws NullPointerException if target is null.
        if (DrawerLayout.k(view) && ((DrawerLayout) target).g(view) != 2) {
            ((DrawerLayout) target).b(view);
            return true;
        }
        return false;
    }

    @Override
    public String toString(){
        // Kind 6 shows the wrapped ContentInfo inside ContentInfoCompat{...}, kind 23 uses the
        // reflected Field's own text, and any other kind falls back to Object's default.
        switch (kind) {
            case 6:
                return "ContentInfoCompat{" + (ContentInfo) target + "}";
            case 23:
                return ((Field) target).toString();
        }
        return super.toString();
    }
    public RuntimeComponent build() {
        Context context = (Context) target;
        // A null target, as left by kind 11, fails here with a message naming
        // android.content.Context.
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }

        return new RuntimeComponent(
                context
        );
    }

    /**
     * Always null, as is createNodeInfo: no node is supplied for any action.
     */
    public NodeInfo findFocus(int action) {
        return null;
    }

    public final void onDismiss(View view) {
        // Only a view still attached to a parent is hidden, but the bar is told of the dismissal
        // with code 0 either way.
        if (view.getParent() != null) {
            view.setVisibility(View.GONE);
        }
        ((TransientBar) target).dispatchDismiss(0);
    }

    // swipe/SwipeDragCallback and SwipeSettleRunnable hide the dismissed bar through this
    public final void hideView(View view) {
        onDismiss(view);
    }


    /**
     * Kind 16 runs the session-timeout check below and returns without waiting. Every other kind
     * blocks on target as a CountDownLatch until a task callback counts it down.
     */
    public final void awaitForeground() {

        try {
            switch (kind) {
                case 16:

                    SessionController controller = (SessionController) target;
                    controller.checkOnWorkerThread();
                    MeasurementPreferences s = ((MeasurementService) controller.service).preferences;
                    MeasurementService.checkInitialized(s);
                    MeasurementService service = (MeasurementService) controller.service;
                    service.clock.getClass();
                    // Timeout is judged against wall-clock time; once it has passed, the
                    // new-session flag is set. A session starts right away only if the process
                    // importance is 100, the foreground value; otherwise the flag waits for
                    // startSessionIfNeeded to act on it.
                    if (s.isSessionTimedOut(System.currentTimeMillis())) {
                        s = ((MeasurementService) controller.service).preferences;
                        MeasurementService.checkInitialized(s);
                        s.startNewSession.set(true);
                        ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
                        ActivityManager.getMyMemoryState(runningAppProcessInfo);
                        if (runningAppProcessInfo.importance == 100) {
                            MeasurementLogger logger = ((MeasurementService) controller.service).logger;
                            MeasurementService.checkLoggerInitialized(logger);
                            logger.verbose.log("Detected application was in foreground");
                            MeasurementService currentService = (MeasurementService) controller.service;
                            currentService.clock.getClass();

                            // firstOpen is false here, so a session started on this path never
                            // carries _aib.
                            beginSession(false, System.currentTimeMillis());

                        }
                    }
                    return;
            }
            ((CountDownLatch) target).await();
        } catch (Throwable thrown) {
            // Any throwable, including InterruptedException from the latch wait, is rethrown
            // unchanged but unchecked, so this method declares nothing.
            throw sneakyThrow(thrown);
        }

    }

    /**
     * The cast to T is erased at run time, so t is thrown as is. The RuntimeException return type
     * only lets callers write throw before the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }


    /**
     * j is the event time in milliseconds, and z is passed to beginSession as firstOpen. The pause
     * time is set to j on every call. A session begins whenever the new-session flag is set,
     * whether by the timeout test here or left over from awaitForeground.
     */
    public final void startSessionIfNeeded(boolean z, long j) {
        MeasurementPreferences s;

        SessionController controller = (SessionController) target;
        controller.checkOnWorkerThread();
        controller.checkReady();
        s = ((MeasurementService) controller.service).preferences;
        MeasurementService.checkInitialized(s);
        if (s.isSessionTimedOut(j)) {
            s = ((MeasurementService) controller.service).preferences;
            MeasurementService.checkInitialized(s);
            s.startNewSession.set(true);
            SessionFlagCheck.c();
            MeasurementService service = (MeasurementService) controller.service;
            // With the sessionReset flag on, a timed-out session also clears the service's session
            // data before the new one begins.
            if (service.config.isFlagEnabled(null, MeasurementFlags.sessionReset)) {
                service.getSessionData().reset();
            }
        }
        s = ((MeasurementService) controller.service).preferences;
        MeasurementService.checkInitialized(s);
        s.lastPauseTime.set(j);
        s = ((MeasurementService) controller.service).preferences;
        MeasurementService.checkInitialized(s);
        if (s.startNewSession.get()) {
            beginSession(z, j);
        }
    }

    public final void beginSession(boolean firstOpen, long timestamp) {
        MeasurementPreferences s;

        SessionController controller = (SessionController) target;
        controller.checkOnWorkerThread();
        MeasurementService service = (MeasurementService) controller.service;
        // A disabled service returns before anything is written, so the new-session flag keeps its
        // value and a later call can still start the session.
        if (!service.isEnabled()) {
            return;
        }
        s = service.preferences;
        MeasurementService.checkInitialized(s);
        s.lastPauseTime.set(timestamp);
        MeasurementService currentService = (MeasurementService) controller.service;
        currentService.clock.getClass();
        // The verbose log records elapsed realtime since boot, not the session id computed below.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        MeasurementLogger logger = currentService.logger;
        MeasurementService.checkLoggerInitialized(logger);
        Long sessionIdLong = Long.valueOf(elapsedRealtime);
        logger.verbose.logValue("Session started, time", sessionIdLong);
        // The session id is the timestamp in whole seconds: 12345678 ms gives 12345. It is set as
        // user property _sid, stored, and sent with the _s event.
        Long numericSessionId = Long.valueOf(timestamp / 1000);
        EventLogger propertyLogger = ((MeasurementService) controller.service).eventLogger;
        MeasurementService.checkComponentInitialized(propertyLogger);
        propertyLogger.setUserProperty(timestamp, numericSessionId, "auto", "_sid");
        s = ((MeasurementService) controller.service).preferences;
        MeasurementService.checkInitialized(s);
        s.sessionId.set(numericSessionId);
        s = ((MeasurementService) controller.service).preferences;
        MeasurementService.checkInitialized(s);
        // Clearing the flag stops startSessionIfNeeded from starting a second session for the same
        // timeout.
        s.startNewSession.set(false);

        Bundle data = new Bundle();
        data.putLong("_sid", numericSessionId);
        // _aib=1 is added only when both the appInBackground flag is on and firstOpen is true.
        if (((MeasurementService) controller.service).config.isFlagEnabled(null, MeasurementFlags.appInBackground) && firstOpen) {
            data.putLong("_aib", 1);
        }
        EventLogger sessionLogger = ((MeasurementService) controller.service).eventLogger;
        MeasurementService.checkComponentInitialized(sessionLogger);
        sessionLogger.logEvent(timestamp, data, "auto", "_s");

        ((SessionFlags) SessionFlagsHolder.m.l.a()).getClass();
        MeasurementService flagService = (MeasurementService) controller.service;
        // With featureRollouts on, a non-empty stored rollout string is sent as _ffr in a separate
        // _ssr event stamped with the same timestamp.
        if (flagService.config.isFlagEnabled(null, MeasurementFlags.featureRollouts)) {
            s = ((MeasurementService) controller.service).preferences;
            MeasurementService.checkInitialized(s);
            String rollouts = s.featureRollouts.get();
            if (!TextUtils.isEmpty(rollouts)) {
                Bundle bundle = new Bundle();
                bundle.putString("_ffr", rollouts);
                MeasurementService rolloutService = (MeasurementService) controller.service;
                EventLogger rolloutLogger = rolloutService.eventLogger;
                MeasurementService.checkComponentInitialized(rolloutLogger);
                rolloutLogger.logEvent(timestamp, bundle, "auto", "_ssr");
            }
        }
    }

    public NodeInfo createNodeInfo(int action) {
        return null;
    }

    public ComponentHolder(ContentInfo obj) {
        kind = 6;
        this.target = obj;
    }

    /**
     * The argument is ignored; the holder owns a fresh one-count latch that the task callbacks
     * release and awaitForeground waits on.
     */
    public ComponentHolder(Object target) {
        kind = 17;
        this.target = new CountDownLatch(1);
    }

    public ComponentHolder(ByteBuffer target) {
        kind = 9;
        this.target = target;
        // Sets the byte order on the caller's buffer itself, which readUnsignedInt relies on.
        target.order(ByteOrder.BIG_ENDIAN);
    }

    public ComponentHolder(int kind) {
        this.kind = kind;
        // Any kind not listed gets a HashSet. Kind 2 gets a deque, 10 a list and 14 a map. Kind 7
        // gets a node provider built around this holder, picked by whether the SDK is at least 26,
        // and kind 11 leaves target null.
        switch (kind) {
            default:
                this.target = new HashSet();
                break;
            case 2:
                this.target = new ArrayDeque<>();
                break;
            case 7:
                if (Build.VERSION.SDK_INT >= 26) {
                    this.target = new NodeProviderApi26(this);
                } else {
                    this.target = new NodeProviderLegacy(this);
                }
                break;
            case 10:
                this.target = new ArrayList();
                break;
            case 11:
                break;
            case 14:
                this.target = new HashMap();
                break;
        }

    }

    public ComponentHolder(MaterialButtonToggleGroup materialButtonToggleGroup) {
        this(18, materialButtonToggleGroup);
    }

    // Reads the next four bytes as an unsigned big-endian int.
    public final long readUnsignedInt() {
        // Bytes FF FF FF FE read as int -2; the mask keeps the low 32 bits, giving 4294967294. The
        // position advances by four.
        return ((ByteBuffer) target).getInt() & 0xffffffffL;
    }

    /**
     * Moves the position forward by count without reading; a result below zero or past the limit
     * makes position throw IllegalArgumentException.
     */
    public final void skip(int count) {
        ByteBuffer buffer = (ByteBuffer) target;
        ((Buffer) buffer).position(buffer.position() + count);
    }


    public final void handleJson(JSONObject response) {
        // Kind 24 fills the classic battle screen and kind 27 the home screen's tournament tiers.
        // Any other kind treats the reply as a status that ends the profile session.
        switch (kind) {
            case 24:
                Log.d("tournamentResponse", response.toString());
                ((ClassicLudoActivity) target).shimmerLayout.stopShimmer();
                ((ClassicLudoActivity) target).shimmerLayout.setVisibility(View.GONE);
                ((ClassicLudoActivity) target).battleList.setVisibility(View.VISIBLE);
                try {
                    // commission is optional; when it is absent the previous rate is kept, and the
                    // rate is logged either way.
                    if (response.has("commission"))
                        AppController.rate = response.getDouble("commission");
                    Log.e("commission", String.valueOf(AppController.rate));
                    JSONArray jsonArray = response.getJSONArray("types");
                    // Each type becomes a PaymentRecord. The layout manager and adapter are
                    // rebuilt over the whole items list on every pass, so an empty types array
                    // leaves the list's adapter as it was.
                    for (int index = 0; jsonArray.length() > index; index++) {
                        JSONObject object = jsonArray.getJSONObject(index);

                        PaymentRecord paymentRecord = new PaymentRecord(object);
                        ((ClassicLudoActivity) target).items.add(paymentRecord);

                        ((ClassicLudoActivity) target).battleList.setLayoutManager(new LinearLayoutManager(((ClassicLudoActivity) target).activity, RecyclerView.VERTICAL, false));
                        ((ClassicLudoActivity) target).adapter = new TournamentAdapter(((ClassicLudoActivity) target).activity, ((ClassicLudoActivity) target).items, ((ClassicLudoActivity) target).battleType);
                        ((ClassicLudoActivity) target).battleList.setAdapter(((ClassicLudoActivity) target).adapter);

                    }
                    // Without mygame, the static player list is cleared if present, and the
                    // no-battle text is shown instead of the card.
                    if (!response.has("mygame")) {
                        if (ActiveGame.players != null)
                            ActiveGame.players.clear();
                        ((ClassicLudoActivity) target).classicCard.setVisibility(View.GONE);
                        ((ClassicLudoActivity) target).noBattleText.setVisibility(View.VISIBLE);
                    } else {
                        JSONObject object = response.getJSONObject("mygame");
                        // The new instance is discarded; the card below reads ActiveGame's static
                        // type and amount.
                        new ActiveGame(object);
                        ((ClassicLudoActivity) target).classicCard.setVisibility(View.VISIBLE);
                        ((ClassicLudoActivity) target).noBattleText.setVisibility(View.GONE);
                        ((ClassicLudoActivity) target).classicText.setText(ActiveGame.type.toUpperCase());
                        // Whole amounts drop the decimal part: 50.0 shows as 50, while 50.5 shows
                        // as 50.5.
                        double inr = ActiveGame.amount % 1;
                        if (inr == 0)
                            ((ClassicLudoActivity) target).amountText.setText(String.valueOf((int)(ActiveGame.amount)));

                        else
                            ((ClassicLudoActivity) target).amountText.setText(String.valueOf(ActiveGame.amount));
                        ((ClassicLudoActivity) target).userNameText.setText(AppUtils.formatName(UserProfile.username));
                        ((ClassicLudoActivity) target).updatePlayerName();

                    }


                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                return;
            case 27:
                try {
                    Log.d("response", response.toString());
                    JSONArray jsonArray = response.getJSONArray("tournaments");
                    for (int index = 0; jsonArray.length() > index; index++) {
                        JSONObject object = jsonArray.getJSONObject(index);

                        GameTier gameTier = new GameTier(object);

                        String id = gameTier.id;
                        // Position decides the target: entry 0's id goes to token and entry 1's to
                        // userId. Each later entry overwrites phone and count, so the last one
                        // wins.
                        if (index == 0)
                            AppController.token = id;
                        else if (index == 1)
                            AppController.userId = id;
                        else {
                            // count comes from total only for entries past the second. The labels
                            // below show count plus 16, plus 20 and count itself, refreshed on
                            // every pass; with fewer than three entries count keeps its earlier
                            // value.
                            AppController.count = gameTier.total;
                            AppController.phone = id;
                        }

                        ((HomeFragment) target).classicPlayerNoText.setText(""
                                + (AppController.count + 16));
                        ((HomeFragment) target).quickPlayerNoText.setText(""
                                + (AppController.count + 20));
                        ((HomeFragment) target).createRoomPlayerNoText.setText(""
                                + AppController.count);

                        AppController.getInstance();
                        // Every tier, including the first two, is appended to the shared static
                        // list.
                        AppController.items.add(gameTier);
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                return;
            default:
                Log.d("StatusResponse", response.toString());
                SessionManager sessionManager = SessionManager.getInstance(((ProfileActivity) target).getApplicationContext());
                // The reply body is only logged; any status response logs the user out and opens
                // login.
                sessionManager.logout();
                Context context = ((ProfileActivity) target).getApplicationContext();
                Intent intent = new Intent(context, LoginActivity.class);
                // CLEAR_TASK with NEW_TASK makes login the only activity in a fresh task, so back
                // cannot return to the profile.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                ((ProfileActivity) target).startActivity(intent);
                ((ProfileActivity) target).finish();
        }
    }
}
