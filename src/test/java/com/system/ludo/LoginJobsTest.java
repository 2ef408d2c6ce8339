/*
 * Robolectric tests for the start of the app: the splash screen, the number entry, sign-up, the
 * six-box code screen and push-token handling. Each test drives the screens against the game
 * server from AppFlow and checks what gets stored in the session and the static fields. setUp
 * clears the static fields, so a value found there afterwards was written during the test. Shared
 * helpers do the recurring steps: proceed() enters a number and returns the started intent,
 * codeScreen() builds the code screen for a new user, type() fills one box, and shows() searches
 * the view tree for visible text.
 */
package com.system.ludo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.google.firebase.messaging.FirebaseMessaging;
import com.system.ludo.login.LoginActivity;
import com.system.ludo.login.OtpVerifyActivity;
import com.system.ludo.login.SignUpActivity;
import com.system.ludo.services.FCMPushNotificationService;

import app.data.AppConfig;
import app.data.UserProfile;
import server.GameServer;
import session.SessionManager;

/** The start, login, one-time code, sign-up and push-token jobs, from the launcher on. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * Ids of the six code boxes in screen order. Index i matches character i of a code in type()
     * and in the focus checks.
     */
    private static final int[] BOXES = {R.id.edt_otp1, R.id.edt_otp2, R.id.edt_otp3, R.id.edt_otp4, R.id.edt_otp5, R.id.edt_otp6};

    private GameServer server;
    private Application app;

    @Before
    public void setUp() {
        server = AppFlow.server();
        AppFlow.resetSession();
        app = RuntimeEnvironment.getApplication();
        // Cleared here so the start test proves that the splash fetches really filled the token
        // and the payment address.
        AppController.token = "";
        AppConfig.upi = "";
        UserProfile.username = "";
    }

    @Test
    public void startFetchesHomeAndConfigStoresPushTokenAndOpensLoginAfterOneSecond() {
        // Confirms the manifest's launcher entry is the splash screen before driving it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertTrue(shows(splash.getWindow().getDecorView(), "Loading…"));
        // 900 ms is under the one-second delay, so nothing may have started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(AppFlow.nextStarted());

        assertEquals(LoginActivity.class.getName(), AppFlow.awaitStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The home and config requests finish off the main thread, so the test waits up to five
        // seconds. The token must equal the server's first tournament id.
        assertTrue(AppFlow.idleUntil(() -> server.tournamentId(0).equals(AppController.token)
                && "support@upi".equals(AppConfig.upi), 5_000));
        // The push token from FirebaseMessaging ends up in the session under fcmtoken.
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), session().getString("fcmtoken"));
    }

    @Test
    public void startWithAStoredTokenOpensHomeWithThatToken() throws JSONException {
        String token = AppFlow.login("9000000702");
        // Blanked, so the equality below proves the splash loaded the token from storage.
        AppController.getInstance().currentUser = "";
        Robolectric.buildActivity(SplashActivity.class).setup();

        assertEquals(HomeActivity.class.getName(), AppFlow.awaitStarted().getComponent().getClassName());
        assertEquals(token, AppController.getInstance().currentUser);
    }

    @Test
    public void rootedDeviceGetsTheExitDialogAndNothingElse() {
        String tags = Build.TAGS;
        // The "test-keys" build tag is what makes the splash treat the device as rooted.
        ReflectionHelpers.setStaticField(Build.class, "TAGS", "test-keys");
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.btn_exit).performClick();
            assertFalse(dialog.isShowing());
            assertTrue(splash.isFinishing());
            // Two seconds is past the splash delay, so an activity started by that delay would
            // show up here.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertNull(AppFlow.nextStarted());
        } finally {
            // Restored in finally, because Build.TAGS is static and would otherwise affect later
            // tests.
            ReflectionHelpers.setStaticField(Build.class, "TAGS", tags);
        }
    }

    @Test
    public void loginSendsTheNumberStoresItAndOpensTheCodeScreenWithTheServerMessage() {
        LoginActivity empty = Robolectric.buildActivity(LoginActivity.class).setup().get();
        empty.findViewById(R.id.btn_proceed).performClick();
        assertEquals("Please Enter Number", ShadowToast.getTextOfLatestToast());
        // An empty number stops before any request: a toast and no progress dialog.
        assertFalse(empty.progressDialog.isShowing());
        // Expected to return false after waiting the full second.
        assertFalse(AppFlow.idleUntil(() -> AppFlow.nextStarted() != null, 1_000));

        server.createUser("9000000704", "Ravi", 0);
        Intent next = proceed("9000000704");

        assertEquals(OtpVerifyActivity.class.getName(), next.getComponent().getClassName());
        // The server's reply text is what the toast shows.
        assertEquals("OTP sent", ShadowToast.getTextOfLatestToast());
        // The number is kept in the session for the code screen to use.
        assertEquals("9000000704", session().getString("number"));
        assertNotNull(server.lastCode("9000000704"));
    }

    @Test
    public void unknownNumberSignsUpWithAReferralCodeAndContinuesToTheCodeScreen() throws JSONException {
        // The referrer's token is used below to read the referral code and earning from its
        // wallet.
        String referrer = server.createUser("9000000705", "Meena", 0);
        Intent next = proceed("9000000706");
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());

        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, next).setup().get();
        signUp.findViewById(R.id.btn_signUp).performClick();
        assertEquals("Please Enter Name", ShadowToast.getTextOfLatestToast());
        // With no name, no signup request is made, so no code is issued for the number.
        assertFalse(AppFlow.idleUntil(() -> server.lastCode("9000000706") != null, 1_000));
        ((EditText) signUp.findViewById(R.id.edt_name)).setText("Kiran");
        ((EditText) signUp.findViewById(R.id.edt_referralCode)).setText(wallet(referrer).getString("referralId"));
        signUp.findViewById(R.id.btn_signUp).performClick();

        assertEquals(OtpVerifyActivity.class.getName(), AppFlow.awaitStarted().getComponent().getClassName());
        assertNotNull(server.lastCode("9000000706"));
        // A signup with the referrer's code credits the referrer 10.
        assertEquals(10, wallet(referrer).getInt("referralEarning"));
    }

    @Test
    public void codeBoxesMoveFocusAndVerifyStoresTheTokenAndSendsTheNewPushTokenAndOpensHome() throws JSONException {
        OtpVerifyActivity otp = codeScreen("9000000707", "Asha");
        // Resolving the push messaging action checks that the manifest routes it to
        // FCMPushNotificationService.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveService(event, 0);
        assertEquals(FCMPushNotificationService.class.getName(), info.serviceInfo.name);
        // A token delivered to the service is saved at once under fcmtoken.
        Robolectric.buildService(FCMPushNotificationService.class, event).create().get().onNewToken("push-token-2");
        assertEquals("push-token-2", session().getString("fcmtoken"));

        String code = server.lastCode("9000000707");
        // Filling box i moves focus to box i + 1, for boxes 0 through 4.
        for (int i = 0; i < 5; i++) {
            type(otp, i, code);
            assertTrue(otp.findViewById(BOXES[i + 1]).isFocused());
        }
        // A delete on the empty last box sends focus back to box 4, so both key halves are
        // dispatched.
        otp.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        otp.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        assertTrue(otp.findViewById(BOXES[4]).isFocused());
        type(otp, 4, code);
        type(otp, 5, code);
        otp.findViewById(R.id.btn_verify).performClick();

        Intent next = AppFlow.awaitStarted();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(otp.isFinishing());
        String token = session().getString("unique_token");
        assertEquals(token, AppController.getInstance().currentUser);
        assertEquals("Asha", UserProfile.username);
        // A 200 from the wallet call shows the stored token is one the server accepts.
        assertEquals(200, server.call("GET", "/customer/wallet", token, null).status);
        // Verify sends the newest push token, the one given to the service above, not the first
        // one.
        assertEquals("push-token-2", server.lastWebToken());
    }

    @Test
    public void wrongCodeKeepsTheUserOnTheCodeScreenWithTheServerMessage() {
        OtpVerifyActivity otp = codeScreen("9000000708", "Dev");
        // Picks a code that must differ: "111111" when the real code is all zeros, else "000000".
        String wrong = "000000".equals(server.lastCode("9000000708")) ? "111111" : "000000";
        for (int i = 0; i < 6; i++) type(otp, i, wrong);
        otp.findViewById(R.id.btn_verify).performClick();

        // Waits for the server's rejection text to reach a toast.
        assertTrue(AppFlow.idleUntil(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()), 5_000));
        assertFalse(otp.progressDialog.isShowing());
        assertFalse(otp.isFinishing());
        assertNull(AppFlow.nextStarted());
        assertEquals("", session().getString("unique_token"));
    }

    @Test
    public void resendIsOfferedAfterTheCountdownAndAsksForANewCode() {
        OtpVerifyActivity otp = codeScreen("9000000709", "Lata");
        TextView resend = otp.findViewById(R.id.tv_resendOtp);
        // At 30 seconds the countdown is still running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(resend.getText().toString().startsWith("Resend in 00:"));
        // 61 seconds in total ends the countdown, and the label turns into the resend action.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("RESEND OTP", resend.getText().toString());

        // the first code is used up here, so a code held afterwards was issued by the resend
        server.call("POST", "/customer/signup/verify", null, "{\"number\":\"9000000709\",\"code\":\""
                + server.lastCode("9000000709") + "\",\"webToken\":\"\"}");
        // The toast count is taken before the click, so the wait below responds only to a new
        // toast.
        int toasts = ShadowToast.shownToastCount();
        resend.performClick();
        assertTrue(AppFlow.idleUntil(() -> ShadowToast.shownToastCount() > toasts, 5_000));
        assertEquals("OTP sent", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.lastCode("9000000709"));
        // A resend restarts the countdown.
        assertTrue(resend.getText().toString().startsWith("Resend in 00:"));
    }

    @Test
    public void mainActivityOpensWithItsLayout() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shows(main.getWindow().getDecorView(), app.getString(R.string.app_name)));
    }

    /**
     * Builds a fresh login screen, submits the number and returns the intent it starts;
     * awaitStarted waits for the reply.
     */
    private Intent proceed(String number) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_number)).setText(number);
        login.findViewById(R.id.btn_proceed).performClick();
        return AppFlow.awaitStarted();
    }

    /**
     * Creates the user first, so the number is known and proceed() leads to the code screen, not
     * sign-up.
     */
    private OtpVerifyActivity codeScreen(String number, String name) {
        server.createUser(number, name, 0);
        return Robolectric.buildActivity(OtpVerifyActivity.class, proceed(number)).setup().get();
    }

    /**
     * Puts character box of the code into the box at that index.
     */
    private static void type(Activity otp, int box, String code) {
        ((EditText) otp.findViewById(BOXES[box])).setText(code.substring(box, box + 1));
    }

    /**
     * Returns the JSON body of the wallet reply for the given token.
     */
    private JSONObject wallet(String token) {
        return (JSONObject) server.call("GET", "/customer/wallet", token, null).body;
    }

    private SessionManager session() {
        return SessionManager.getInstance(app);
    }

    /**
     * Depth-first search for a TextView whose text equals the given text. A match returns
     * isShown(), which is true only when it and all its parents are visible. Returns false when
     * nothing matches.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.isShown();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
