package com.system.ludo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import com.android.volley.RequestQueue;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import app.data.AppConfig;
import app.data.UserProfile;
import server.GameServer;
import session.SessionManager;

/**
 * Test support for the job tests: the stand-in server, fresh numbers, the app's start, a logged-in
 * session, looper idling, started activities, installed packages, view texts, the Volley queue's end.
 */
public final class AppFlow {
    private static final AtomicInteger NUMBERS = new AtomicInteger();
    private static GameServer server;

    private AppFlow() {
    }

    /** The stand-in server, started once per JVM; the system property ludo.server points the app's queue at it. */
    public static synchronized GameServer server() {
        if (server == null) {
            server = GameServer.start();
            System.setProperty("ludo.server", server.baseUrl());
        }
        return server;
    }

    /** A phone number (10 digits) no other test in this JVM has used. */
    public static String number() {
        return String.format("95%08d", NUMBERS.incrementAndGet());
    }

    /**
     * Drops the session store's cached instance, which would otherwise keep an earlier test's
     * preferences (SessionManager.instance is static and outlives each test's application).
     */
    public static void resetSession() {
        SessionManager.instance = null;
    }

    /**
     * Starts the app from its launcher: the splash stores the tournament ids of /customer/home and
     * the config of /customer/initial; returns the screen it opens after its delay.
     */
    public static Intent launch() {
        server();
        AppController.phone = "";
        AppConfig.upi = "";
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = awaitStarted();
        // the start is also kept in the for-result list that a screen's own shadow reads
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertTrue(idleUntil(() -> !AppController.phone.isEmpty() && !AppConfig.upi.isEmpty(), 10_000));
        return next;
    }

    /**
     * Signs the number up (when new) and verifies its one-time code through the server, then
     * stores what the app's verify handler stores: the number (login screen), the token under
     * "unique_token", the token as AppController.currentUser, the profile and its balance, the user name.
     */
    public static String login(String number) throws JSONException {
        GameServer s = server();
        String name = "Player " + number.substring(Math.max(0, number.length() - 4));
        s.call("POST", "/customer/signup", null, new JSONObject().put("number", number).put("type", "signup")
                .put("username", name).put("referralCode", "").toString());
        JSONObject verified = (JSONObject) s.call("POST", "/customer/signup/verify", null, new JSONObject()
                .put("number", number).put("code", s.lastCode(number)).put("webToken", "").toString()).body;
        String token = verified.getString("token");
        SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
        session.putString("number", number);
        session.putString("unique_token", token);
        AppController.getInstance().currentUser = token;
        new UserProfile(verified.getJSONObject("user"));
        AppController.balance = UserProfile.deposit;
        AppController.amount = UserProfile.withdraw;
        session.putString("username", UserProfile.username);
        return token;
    }

    /** A new user with this name and deposit, logged in as {@link #login(String)} does; returns the token. */
    public static String login(String name, double deposit) throws JSONException {
        String number = number();
        server().createUser(number, name, deposit);
        return login(number);
    }

    /**
     * Cancels the answers still in flight on the app's Volley queue and stops it: they would
     * otherwise reach the next test's screens through the shared main looper.
     */
    public static void stopRequests() {
        RequestQueue queue = AppController.getInstance().requestQueue;
        if (queue != null) {
            queue.cancelAll(request -> true);
            queue.stop();
        }
    }

    /**
     * Runs the main looper (10 ms of its clock per step, so delayed posts come due) and sleeps
     * 10 ms per step, so that Volley's answers arrive, until cond holds or ms have passed.
     */
    public static boolean idleUntil(BooleanSupplier cond, long ms) {
        long deadline = System.currentTimeMillis() + ms;
        while (!cond.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return cond.getAsBoolean();
    }

    /** The next activity intent started by any screen (consumed), or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next activity intent started by any screen (consumed), waiting up to 10 s for it; fails when none comes. */
    public static Intent awaitStarted() {
        Intent[] next = new Intent[1];
        idleUntil(() -> next[0] != null || (next[0] = nextStarted()) != null, 10_000);
        assertNotNull("nothing was started", next[0]);
        return next[0];
    }

    /** Installs the package with a launcher activity on the shadow package manager, so the app finds it installed. */
    public static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".MainActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addActivityIfNotPresent(main);
        packages.addIntentFilterForActivity(main, filter);
    }

    /** The text of the TextView with this id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
