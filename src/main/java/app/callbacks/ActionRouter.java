/*
 * Bundles many unrelated callbacks into one class: the kind field, fixed by the constructor, picks
 * what onResponse, onErrorResponse, onApplyWindowInsets and handleJsonResponse do, and target
 * holds the object that behaviour works on. Every method casts target to the type it expects, so
 * an instance only works for the callbacks that match what it was built with. Network results for
 * kind 24 rebuild a room screen's challenge lists, kind 28 parses game details, and other kinds
 * clear the session and return to login. The remaining methods forward to the measurement,
 * crash-breadcrumb, cascading-menu, inset, position and JSON-encoding objects kept in target.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PositionCallback;
import androidx.appcompat.widget.DeliveryRunnable;
import androidx.appcompat.widget.HoverListener;

import provided.ProvidedInstance;

import util.DebugUtils;

import sheet.BottomSheetBehavior;
import com.system.ludo.CreateRoomActivity;
import com.system.ludo.KycActivity;
import com.system.ludo.login.LoginActivity;

import app.callback.SettingsFragment;

import menu.CascadingPopup;
import menu.MenuItemModel;
import menu.MenuModel;
import menu.ShownMenuInfo;
import menu.SubMenuHoverTask;

import insets.InsetsListener;
import insets.WindowInsetsModel;

import position.PositionTracker;

import sheet.EdgeToEdgeHandler;
import sheet.SheetDialog;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import com.android.volley.VolleyError;
import network.ApiRequest;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import android.os.HandlerExecutor;
import com.android.volley.Response.Listener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import supplier.ObjectSupplier;

import crash.BreadcrumbReceiver;
import crash.BreadcrumbWriteTask;
import crash.CrashController;
import crash.CrashCore;

import measurement.ComponentHolder;
import measurement.EventLogger;
import measurement.Flags;
import measurement.LogChannel;
import measurement.MeasurementHub;
import measurement.PreferenceStore;
import measurement.WorkerScheduler;

import state.StateSource;

import layout.InsetAwareLayout;

import tasks.PendingTask;
import tasks.TaskContinuation;

import provider.ValueProvider;

import pager.PageListener;

import factory.InstanceSource;

import events.EventReceiver;

import di.ContextProvider;

import dispatch.DeliveryTask;

import json.JsonEncoderConfig;
import json.JsonValueWriter;

import host.ComponentHost;

import app.analytics.BreadcrumbRegistry;
import app.data.ActiveGame;
import app.data.BetRecord;
import app.data.GameRoom;
import app.data.UserProfile;
import app.core.AppUtils;
import session.SessionManager;

/**
 * A wrong pairing of kind, target and registered callback fails with a ClassCastException at the
 * first cast, not at construction.
 */
public class ActionRouter
        implements HoverListener,
                PositionCallback,
                ValueProvider,
                PageListener,
                InsetsListener,
                ObjectSupplier,
                InstanceSource,
                BreadcrumbRegistry,
                EventReceiver,
                TaskContinuation,
                StateSource,
                Listener,
                ErrorListener {
    // Selects which of the bundled behaviours this instance performs.
    public final int kind;

    /**
     * Shared by every behaviour and cast on each use; setReceiver replaces it after construction,
     * and the single-argument constructor leaves it null.
     */
    public Object target;

    /**
     * Only kind 21 reaches the explicit null assignment, but fields already default to null, so
     * every kind leaves this constructor with no target.
     */
    public ActionRouter(int kind) {
        this.kind = kind;
        if (kind != 21) {
            return;
        }
        this.target = null;
    }

    /**
     * Builds an object with "name" and a nested "parameters" object holding each bundle entry as
     * bundle.get returns it; for example name "login" with key "method" set to "email" gives
     * {"name":"login","parameters":{"method":"email"}}. JSONObject.put throws JSONException for
     * NaN or infinite doubles, and callers must handle that.
     */
    public static String toEventJson(String name, Bundle bundle)
            throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        event.put("name", name);
        event.put("parameters", parameters);
        return event.toString();
    }

    public ActionRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 3 is not matched by any switch here, so kind-dependent methods on this instance take
     * their default branches.
     */
    public ActionRouter(ComponentHost host) {
        this.kind = 3;
        this.target = host;
    }

    /**
     * Wraps the handler so deliverResponse, which casts target to Executor, runs each delivery
     * task on that handler's thread.
     */
    public ActionRouter(Handler handler) {
        this.kind = 8;
        this.target = new HandlerExecutor(handler);
    }

    @Override
    public final Object provide() {
        // Target must be an InstanceSource whose result is a ProvidedInstance; a null result
        // becomes a NullPointerException instead of a null return.
        ProvidedInstance instance = (ProvidedInstance) ((InstanceSource) this.target).provide();
        if (instance != null) {
            return instance;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final Object get() {
        // Target must supply a Context; a null package name is turned into a NullPointerException
        // in the same way as provide.
        String packageName = ((Context) ((ContextProvider) this.target).get()).getPackageName();
        if (packageName != null) {
            return packageName;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Both page callbacks are deliberate no-ops.
     */
    @Override
    public void onIndexChanged(int index) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public final void onResponse(Object response) {
        // Every case makes the same call because handleJsonResponse switches on kind itself; the
        // response must be a JSONObject or the cast throws.
        switch (this.kind) {
            case 24:
                handleJsonResponse((JSONObject) response);
                return;
            case 28:
                handleJsonResponse((JSONObject) response);
                return;
            default:
                handleJsonResponse((JSONObject) response);
                return;
        }
    }

    @Override
    public final PendingTask apply(Object ignored) {
        // Ignores its input and returns a task already finished with TRUE, so any continuation
        // chained on it runs with success.
        return DebugUtils.completedTask(Boolean.TRUE);
    }

    // Picks the log channel from the level and flags, then logs with as many arguments as given.
    public final void logEvent(int level, String message, List args, boolean monitored, boolean tracked) {
        LogChannel channel;
        // Levels map through level minus one: 1 gives verbose, 2 an error channel, 4 debug, 5 a
        // warn channel, and any other level, 3 included, gives info. For levels 2 and 5 monitored
        // wins over tracked, so level 5 with monitored false and tracked true picks warnTracked.
        switch (level - 1) {
            case 0: {
                EventLogger logger = ((MeasurementHub) ((ComponentHolder) this.target).owner).logger;
                // Every branch checks the logger before reading a channel from it, so an
                // uninitialized hub fails here and not on a null channel.
                MeasurementHub.requireInitialized(logger);
                channel = logger.verbose;
                break;
            }
            case 1:
                if (monitored) {
                    EventLogger logger = ((MeasurementHub) ((ComponentHolder) this.target).owner).logger;
                    MeasurementHub.requireInitialized(logger);
                    channel = logger.errorMonitored;
                } else if (tracked) {
                    EventLogger logger = ((MeasurementHub) ((ComponentHolder) this.target).owner).logger;
                    MeasurementHub.requireInitialized(logger);
                    channel = logger.errorTracked;
                } else {
                    EventLogger logger = ((MeasurementHub) ((ComponentHolder) this.target).owner).logger;
                    MeasurementHub.requireInitialized(logger);
                    channel = logger.error;
                }
                break;
            default: {
                EventLogger logger = ((MeasurementHub) ((ComponentHolder) this.target).owner).logger;
                MeasurementHub.requireInitialized(logger);
                channel = logger.info;
                break;
            }
            case 3: {
                EventLogger logger = ((MeasurementHub) ((ComponentHolder) this.target).owner).logger;
                MeasurementHub.requireInitialized(logger);
                channel = logger.debug;
                break;
            }
            case 4:
                if (monitored) {
                    EventLogger logger = ((MeasurementHub) ((ComponentHolder) this.target).owner).logger;
                    MeasurementHub.requireInitialized(logger);
                    channel = logger.warnMonitored;
                } else if (tracked) {
                    EventLogger logger = ((MeasurementHub) ((ComponentHolder) this.target).owner).logger;
                    MeasurementHub.requireInitialized(logger);
                    channel = logger.warnTracked;
                } else {
                    EventLogger logger = ((MeasurementHub) ((ComponentHolder) this.target).owner).logger;
                    MeasurementHub.requireInitialized(logger);
                    channel = logger.warn;
                }
                break;
        }
        // One to three arguments use the matching overload, and the two-argument form takes the
        // arguments before the message; zero or more than three arguments log the message alone
        // and drop them.
        int size = args.size();
        if (size == 1) {
            channel.logWithArg(message, args.get(0));
        } else if (size == 2) {
            channel.logWithTwoArgs(args.get(0), args.get(1), message);
        } else if (size != 3) {
            channel.log(message);
        } else {
            channel.logWithThreeArgs(message, args.get(0), args.get(1), args.get(2));
        }
    }

    @Override
    public final WindowInsetsModel onApplyWindowInsets(View view, WindowInsetsModel windowInsets) {
        // Kind 13 re-attaches edge-to-edge handling to a sheet dialog; every other kind treats
        // target as an InsetAwareLayout.
        switch (this.kind) {
            case 13:
                SheetDialog dialog = (SheetDialog) this.target;
                // The old handler leaves behavior.W before a new one is built, so repeated inset
                // passes keep only one handler per dialog in that list.
                EdgeToEdgeHandler previousHandler = dialog.edgeToEdgeHandler;
                if (previousHandler != null) {
                    dialog.behavior.W.remove(previousHandler);
                }
                SheetDialog dialog2 = (SheetDialog) this.target;
                dialog2.edgeToEdgeHandler = new EdgeToEdgeHandler(dialog2.sheetContainer, windowInsets);
                SheetDialog dialog3 = (SheetDialog) this.target;
                dialog3.edgeToEdgeHandler.setWindow(dialog3.getWindow());
                SheetDialog dialog4 = (SheetDialog) this.target;
                BottomSheetBehavior bottomSheetBehavior = dialog4.behavior;
                EdgeToEdgeHandler newHandler = dialog4.edgeToEdgeHandler;
                ArrayList callbacks = bottomSheetBehavior.W;
                // The contains check keeps the new handler from being added twice.
                if (!callbacks.contains(newHandler)) {
                    callbacks.add(newHandler);
                }
                // Insets are returned unchanged, so they keep reaching other views.
                return windowInsets;
            default:
                InsetAwareLayout insetLayout = (InsetAwareLayout) this.target;
                // Left, top and right insets are copied and then applied together; the bottom
                // inset is not stored here.
                insetLayout.insetLeft = windowInsets.getInsetLeft();
                InsetAwareLayout insetLayout2 = (InsetAwareLayout) this.target;
                insetLayout2.insetTop = windowInsets.getInsetTop();
                InsetAwareLayout insetLayout3 = (InsetAwareLayout) this.target;
                insetLayout3.insetRight = windowInsets.getInsetRight();
                InsetAwareLayout insetLayout4 = (InsetAwareLayout) this.target;
                insetLayout4.applyInsets();
                return windowInsets;
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Kinds 25 and 26 ignore errors; every other kind logs the error and dismisses the
        // progress dialog, so target must be a KycActivity.
        switch (this.kind) {
            case 25:
            case 26:
                return;
            default:
                Log.e("abc", error.toString());
                ((KycActivity) this.target).progressDialog.dismiss();
        }
    }

    public final void handleJsonResponse(JSONObject response) {
        switch (this.kind) {
            case 24:
                Log.d("createRoomApi response", response.toString());
                try {
                    if (response.has("min")) {
                        response.getInt("min");
                    }
                    if (response.has("playing")) {
                        // With an empty or non-empty array alike, the list is cleared and
                        // challenges reloaded; only the visibility of the empty-state text
                        // differs.
                        JSONArray playingArray = response.getJSONArray("playing");
                        // Both branches clear the open list and reload challenges before rows are
                        // appended. The empty case shows noRunningChallengesText.
                        if (playingArray.length() == 0) {
                            ((CreateRoomActivity) this.target).noRunningChallengesText.setVisibility(View.VISIBLE);
                            ((CreateRoomActivity) this.target).createRoomList.setVisibility(View.VISIBLE);
                            ((CreateRoomActivity) this.target).openChallengeList.clear();
                            CreateRoomActivity.loadChallenges((CreateRoomActivity) this.target);
                        } else {
                            ((CreateRoomActivity) this.target).noRunningChallengesText.setVisibility(View.GONE);
                            ((CreateRoomActivity) this.target).createRoomList.setVisibility(View.VISIBLE);
                            ((CreateRoomActivity) this.target).openChallengeList.clear();
                            CreateRoomActivity.loadChallenges((CreateRoomActivity) this.target);
                        }
                        // Keeps records whose type equals the screen's gameType in lower case; the
                        // record's type is compared as received, so a record typed "Classic" does
                        // not match gameType "classic".
                        for (int index = 0; playingArray.length() > index; index++) {
                            JSONObject playingItem = playingArray.getJSONObject(index);
                            BetRecord betRecord = new BetRecord(playingItem);
                            if (betRecord.type.equals(((CreateRoomActivity) this.target).gameType.toLowerCase())) {
                                ((CreateRoomActivity) this.target).openChallengeList.add(betRecord);
                            }
                        }
                        // Reversal flips server order, so an array a, b, c is shown as c, b, a.
                        Collections.reverse(((CreateRoomActivity) this.target).openChallengeList);
                        ((CreateRoomActivity) this.target).runningChallengeAdapter.notifyDataSetChanged();
                    }
                    if (response.has("games")) {
                        JSONArray gamesArray = response.getJSONArray("games");
                        if (gamesArray.length() == 0) {
                            ((CreateRoomActivity) this.target).noChallengesText.setVisibility(View.VISIBLE);
                            ((CreateRoomActivity) this.target).allChallengesList.setVisibility(View.GONE);
                        } else {
                            ((CreateRoomActivity) this.target).noChallengesText.setVisibility(View.GONE);
                            ((CreateRoomActivity) this.target).allChallengesList.setVisibility(View.VISIBLE);
                        }
                        ((CreateRoomActivity) this.target).allChallengeList.clear();
                        // Keeps rooms of the screen's game type whose userId differs from the
                        // signed-in user's id, so the user's own rooms never appear in this list.
                        for (int gameIndex = 0; gamesArray.length() > gameIndex; gameIndex++) {
                            JSONObject gameItem = gamesArray.getJSONObject(gameIndex);
                            GameRoom gameRoom = new GameRoom(gameItem);
                            if (gameRoom.type.equals(((CreateRoomActivity) this.target).gameType.toLowerCase())) {
                                if (!gameRoom.userId.equals(UserProfile.id)) {
                                    ((CreateRoomActivity) this.target).allChallengeList.add(gameRoom);
                                }
                            } else {
                                ((CreateRoomActivity) this.target).noChallengesText.setVisibility(View.VISIBLE);
                            }
                        }
                        ((CreateRoomActivity) this.target).allChallengesAdapter.notifyDataSetChanged();
                    }
                    if (response.has("mygame")) {
                        JSONObject myGame = response.getJSONObject("mygame");
                        // The new instance is discarded; the checks below read ActiveGame's static
                        // type, amount and players.
                        new ActiveGame(myGame);
                        if (ActiveGame.type.equals(((CreateRoomActivity) this.target).gameType.toLowerCase())) {
                            ((CreateRoomActivity) this.target).createRoomCard.setVisibility(View.VISIBLE);
                            ((CreateRoomActivity) this.target).openChallengesText.setVisibility(View.VISIBLE);
                            ((CreateRoomActivity) this.target).classicText.setText(ActiveGame.type.toUpperCase());
                            double amount = ActiveGame.amount;
                            // Whole amounts drop the decimal part: 50.0 shows as "50", while 50.5
                            // shows as "50.5".
                            if (amount % 1.0d == 0.0d) {
                                ((CreateRoomActivity) this.target).amountText.setText(String.valueOf((int) amount));
                            } else {
                                ((CreateRoomActivity) this.target).amountText.setText(String.valueOf(amount));
                            }
                            ((CreateRoomActivity) this.target).userNameText.setText(AppUtils.formatName(UserProfile.username));
                            // With two or more players the opponent is whichever of the first two
                            // is not the current username; with fewer it shows "Not Joined".
                            if (ActiveGame.players.size() > 1) {
                                if (((String) ActiveGame.players.get(0)).equals(UserProfile.username)) {
                                    ((CreateRoomActivity) this.target).playerNameText.setText(AppUtils.formatName((String) ActiveGame.players.get(1)));
                                } else {
                                    ((CreateRoomActivity) this.target).playerNameText.setText(AppUtils.formatName((String) ActiveGame.players.get(0)));
                                }
                            } else {
                                ((CreateRoomActivity) this.target).playerNameText.setText("Not Joined");
                            }
                        }
                    } else {
                        // Without "mygame", the static players list is emptied when present and
                        // the own-room card and its heading are hidden.
                        ArrayList players = ActiveGame.players;
                        if (players != null) {
                            players.clear();
                        }
                        ((CreateRoomActivity) this.target).openChallengesText.setVisibility(View.GONE);
                        ((CreateRoomActivity) this.target).createRoomCard.setVisibility(View.GONE);
                    }
                    return;
                } catch (JSONException e) {
                    // A malformed field stops the whole update as an unchecked exception, so
                    // earlier list changes stay applied.
                    throw new RuntimeException(e);
                }

            case 28:
                Log.d("gameDetailResponse", response.toString());
                // Only the constructor's effect is wanted; the instance itself is not kept.
                new ActiveGame(response);
                return;

            // The default kind handles a status reply by logging out: target must be a
            // SettingsFragment still attached to its activity.
            default:
                Log.d("StatusResponse", response.toString());
                SessionManager.getInstance(((SettingsFragment) this.target).getContext()).clearSession();
                Intent intent = new Intent(((SettingsFragment) this.target).getContext(), LoginActivity.class);
                // NEW_TASK with CLEAR_TASK starts login in a fresh task, so back cannot return to
                // the signed-out screens; the current activity is then finished as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ((SettingsFragment) this.target).startActivity(intent);
                ((SettingsFragment) this.target).getActivity().finish();
                break;
        }
    }

    public final void deliverResponse(ApiRequest request, Response response, DeliveryRunnable runnable) {
        // The delivered flag is set under the request's own lock so any code synchronizing on that
        // lock sees it before the response is posted.
        synchronized (request.lock) {
            request.responseDelivered = true;
        }
        // Target must be an Executor, as set up by the Handler constructor, which decides the
        // thread the DeliveryTask runs on.
        request.addMarker("post-response");
        ((Executor) this.target).execute(new DeliveryTask(request, response, runnable, 5, 0));
    }

    @Override
    public final void onPositionSet(int position) {
        ((PositionTracker) this.target).setPosition(position);
    }

    @Override
    public final void onReset() {
        ((PositionTracker) this.target).reset();
    }

    /**
     * Must run on the measurement worker thread, which the scheduler checks first. If the hub is
     * not restricted and the bundle is not empty, the screen becomes a URI path with each bundle
     * key as a query parameter, and the URI and the current time are stored.
     */
    public final void setCurrentScreen(String screenName, Bundle bundle) {
        WorkerScheduler scheduler = ((MeasurementHub) this.target).scheduler;
        MeasurementHub.requireInitialized(scheduler);
        scheduler.checkOnWorkerThread();
        String screenUri = null;
        if (!((MeasurementHub) this.target).isRestricted()) {
            if (!bundle.isEmpty()) {
                if (true == screenName.isEmpty()) {
                    // An empty screen name with parameters becomes "auto"; for example "" with tab
                    // set to "feed" yields "auto?tab=feed", while "home" yields "home?tab=feed".
                    screenName = "auto";
                }
                Uri.Builder builder = new Uri.Builder();
                builder.path(screenName);
                for (String key : bundle.keySet()) {
                    builder.appendQueryParameter(key, bundle.getString(key));
                }
                screenUri = builder.build().toString();
            }
            // An empty bundle leaves the URI null, so nothing is saved and the earlier screen and
            // time stay.
            if (!TextUtils.isEmpty(screenUri)) {
                PreferenceStore store = ((MeasurementHub) this.target).store;
                MeasurementHub.requireStoreInitialized(store);
                store.savedScreen.set(screenUri);
                PreferenceStore store2 = ((MeasurementHub) this.target).store;
                MeasurementHub.requireStoreInitialized(store2);
                long currentTimeMillis = System.currentTimeMillis();
                store2.savedScreenTime.set(currentTimeMillis);
            }
        }
    }

    @Override
    public final Object throwInvalidState() {
        // Never returns normally; target is the message of the thrown exception, so it must be a
        // String.
        throw new androidx.fragment.app.InvalidStateException((String) this.target);
    }

    /**
     * A stored time above zero means setCurrentScreen has saved a screen at least once.
     */
    public final boolean hasSessionStarted() {
        PreferenceStore store = ((MeasurementHub) this.target).store;
        MeasurementHub.requireStoreInitialized(store);
        return store.savedScreenTime.get() > 0L;
    }

    /**
     * A session that never started is not expired. Otherwise elapsed time is compared with the
     * sessionTimeout flag: saved at 1000 ms, now 61000 ms and a timeout of 30000 ms gives 60000 >
     * 30000, so it is expired.
     */
    public final boolean isSessionExpired() {
        if (!hasSessionStarted()) {
            return false;
        }
        long currentTimeMillis = System.currentTimeMillis();
        PreferenceStore store = ((MeasurementHub) this.target).store;
        MeasurementHub.requireStoreInitialized(store);
        return currentTimeMillis - store.savedScreenTime.get() > ((MeasurementHub) this.target).config.getLong(null, Flags.sessionTimeout);
    }

    @Override
    public final void logBreadcrumb(String name, Bundle bundle) {
        // With no receiver registered, events are dropped without error.
        BreadcrumbReceiver receiver = (BreadcrumbReceiver) this.target;
        if (receiver != null) {
            try {
                // The "$A$:" prefix is put in front of the event JSON, and the timestamp is
                // measured from the crash core's startTime instead of wall-clock time.
                String concat = "$A$:".concat(toEventJson(name, bundle));
                CrashCore breadcrumbHandler = receiver.core;
                long currentTimeMillis = System.currentTimeMillis() - breadcrumbHandler.startTime;
                CrashController controller = breadcrumbHandler.controller;
                BreadcrumbWriteTask writeTask = new BreadcrumbWriteTask(controller, currentTimeMillis, concat);
                // The write runs on the controller's background worker, so this call does not
                // block on storage.
                controller.backgroundWorker.submit(writeTask);
            } catch (JSONException unused) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    @Override
    public final void setReceiver(BreadcrumbReceiver receiver) {
        // Replaces target, so logBreadcrumb starts forwarding from this point; the debug message
        // appears only when DEBUG logging (level 3) is enabled for that tag.
        this.target = receiver;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    // Schedules the next shown menu after a short hover delay.
    @Override
    public final void i(MenuModel anchorMenu, MenuItemModel menuItem) {
        ((CascadingPopup) this.target).hoverHandler.removeCallbacksAndMessages(null);
        // Every pending hover task was just cancelled; the anchor is then looked up by identity
        // among the shown menus.
        int size = ((CascadingPopup) this.target).shownMenus.size();
        int index = -1;
        for (int position = 0; position < size; ++position) {
            if (anchorMenu == ((ShownMenuInfo) ((CascadingPopup) this.target).shownMenus.get(position)).menu) {
                index = position;
                break;
            }
        }
        // An anchor that is not shown schedules nothing, so the cancellation above is the only
        // effect.
        if (index != -1) {
            ShownMenuInfo nextInfo;
            // The task gets the menu shown just after the anchor, or null when the anchor is the
            // last one.
            index += 1;
            if (index < ((CascadingPopup) this.target).shownMenus.size()) {
                nextInfo = (ShownMenuInfo) ((CascadingPopup) this.target).shownMenus.get(index);
            } else {
                nextInfo = null;
            }
            SubMenuHoverTask hoverTask = new SubMenuHoverTask(this, nextInfo, menuItem, anchorMenu, 0);
            // Posting with anchorMenu as the token lets k cancel just this menu's task; it runs
            // 200 ms after now on the uptime clock.
            long uptimeMillis = SystemClock.uptimeMillis();
            ((CascadingPopup) this.target).hoverHandler.postAtTime(hoverTask, anchorMenu, uptimeMillis + 200L);
        }
    }

    /**
     * Removes only tasks posted with this menu as their token, leaving other menus' hover tasks
     * pending.
     */
    @Override
    public final void k(MenuModel parentMenu, MenuItem stoppingItem) {
        ((CascadingPopup) this.target).hoverHandler.removeCallbacksAndMessages(parentMenu);
    }

    /**
     * Target must be a JsonEncoderConfig; its encoders and null-skipping setting configure a new
     * writer for each call.
     */
    public final void writeJson(Object value, Writer out) throws IOException {
        JsonEncoderConfig config = (JsonEncoderConfig) this.target;
        JsonValueWriter valueWriter = new JsonValueWriter(out, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
        valueWriter.writeValue(value);
        // finish runs before flush so any output the writer still buffers reaches out; the Writer
        // is left open for the caller.
        valueWriter.finish();
        valueWriter.writer.flush();
    }
}
