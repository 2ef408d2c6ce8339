/*
 * Robolectric tests for the home screen, driven through a game server object from AppFlow. They
 * check the header, the maintenance dialog, back handling, tab switching, the home cards and their
 * install check, the notification request and logout from settings. Shared state lives in static
 * fields of AppConfig, AppFlags and AppController, so setUp resets them before each test. The
 * helper home() builds and idles the activity, and shown() reads whichever fragment currently
 * fills the container. A test that switches a flag or server setting relies on setUp or tearDown
 * to undo it for the next test.
 */
package com.system.ludo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.system.ludo.login.LoginActivity;
import com.system.ludo.login.OtpVerifyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.callback.HomeFragment;
import app.callback.SettingsFragment;
import app.callback.SupportFragment;
import app.callback.WalletFragment;
import app.config.AppFlags;
import app.data.AppConfig;
import server.GameServer;
import session.SessionManager;

/** Jobs of the home screen: header, maintenance, home tab, back, tabs, home cards, settings logout. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Runtime permission checked when the home screen opens; setUp grants it so that only the test
     * that denies it sees a request.
     */
    private static final String NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";
    private GameServer server;
    private Application app;

    @Before
    public void setUp() {
        // Each static field below is written by the app and outlives a test, so it is set back to
        // a known value before each test.
        server = AppFlow.server();
        AppFlow.resetSession();
        app = RuntimeEnvironment.getApplication();
        AppConfig.maintenance = false;
        AppFlags.skipInstallCheck = false;
        AppFlags.depositDisabled = false;
        AppController.balance = 0;
        AppController.amount = 0;
        AppController.count = 0;
        AppFlags.hidden = false;
        AppController.flag = false;
        // With the permission granted, building HomeActivity asks for nothing, which keeps later
        // permission assertions clear.
        shadowOf(app).grantPermissions(NOTIFICATIONS);
    }

    @After
    public void tearDown() {
        // Turns maintenance off after every test, even a failed one, so the message set by the
        // maintenance test never reaches a later test.
        server.setMaintenance(false, "");
    }

    /**
     * setup() takes the activity through create, start and resume. Idling the main looper then
     * runs posted work, such as fragment transactions and callbacks, before the caller asserts
     * anything.
     */
    private HomeActivity home(Intent intent) {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns the fragment now attached to the container, so a test can tell which tab is on
     * screen after a click.
     */
    private Fragment shown(HomeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void headerShowsNameAndCoinsAndHomeTabRefreshesCounts() throws Exception {
        // Runs the real code flow: a signup call of type login issues a code, the number goes into
        // the session, and the six boxes are filled one digit each before verify.
        String number = AppFlow.number();
        server.createUser(number, "asha", 150);
        server.call("POST", "/customer/signup", null, new JSONObject().put("number", number).put("type", "login").toString());
        SessionManager.getInstance(app).putString("number", number);
        OtpVerifyActivity otp = Robolectric.buildActivity(OtpVerifyActivity.class).setup().get();
        String code = server.lastCode(number);
        EditText[] digits = {otp.edt_otp1, otp.edt_otp2, otp.edt_otp3, otp.edt_otp4, otp.edt_otp5, otp.edt_otp6};
        // Box i gets character i of the code, so a six-character code fills all six boxes in
        // order.
        for (int i = 0; i < 6; i++) digits[i].setText(code.substring(i, i + 1));
        otp.btn_verify.performClick();
        // Home is built from the intent the verify step started, not a fresh one, so it sees
        // whatever that intent carries.
        HomeActivity activity = home(AppFlow.awaitStarted());

        // The user was created in lower case, and the header shows the name with its first letter
        // raised.
        assertEquals("Asha", activity.userNameText.getText().toString());
        assertEquals("150", activity.coinsText.getText().toString());
        HomeFragment tab = (HomeFragment) shown(activity);

        // A second user opens a game in the tournament at index 2, which should raise that room's
        // player count.
        String other = server.createUser(AppFlow.number(), "ravi", 100);
        server.createGame(other, server.tournamentId(2), "CLASSIC", 50);
        JSONObject room = ((JSONObject) server.call("GET", "/customer/home", null, null).body)
                .getJSONArray("tournaments").getJSONObject(2);
        // Expected counts come from the server's own total for that room. With a total of 3,
        // create room should show 3, classic 19 and quick 23.
        int playing = room.getInt("total");
        // The tab refreshes its counts asynchronously, so the test idles for up to ten seconds
        // until the create-room figure matches.
        assertTrue(AppFlow.idleUntil(() -> tab.createRoomPlayerNoText.getText().toString().equals("" + playing), 10_000));
        assertEquals("" + (playing + 16), tab.classicPlayerNoText.getText().toString());
        assertEquals("" + (playing + 20), tab.quickPlayerNoText.getText().toString());
    }

    @Test
    public void maintenanceDialogShowsServerMessageAndItsButtonClosesTheApp() throws Exception {
        // Maintenance only changes what home shows; the splash screen still routes a logged-in
        // user to HomeActivity, as the next assertion checks.
        server.setMaintenance(true, "Back at noon");
        AppFlow.login(AppFlow.number());
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = AppFlow.awaitStarted();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity activity = home(next);
        Dialog dialog = activity.maintenanceDialog;
        assertTrue(dialog.isShowing());
        assertEquals("Back at noon", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // The dialog's only button both dismisses the dialog and finishes the activity, which
        // closes the app.
        dialog.findViewById(R.id.btn_proceed).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWarnsOnceThenCloses() throws Exception {
        AppFlow.login(AppFlow.number());
        HomeActivity activity = home(null);
        // Leaves the home tab first, so the first back press has something to undo.
        activity.navWallet.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // From another tab, back returns to the home tab without a toast and without finishing.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof HomeFragment);
        assertNull(ShadowToast.getTextOfLatestToast());

        // On the home tab, the first press only warns and the second one finishes.
        activity.onBackPressed();
        assertEquals("Press again to close System Ludo", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void coinsOpenDepositProfilePictureOpensProfileAndExtraOpensWalletOrSupport() throws Exception {
        AppFlow.login(AppFlow.number());
        HomeActivity activity = home(null);
        // Each click should start exactly one activity, which nextStarted() hands back in order.
        activity.coinsText.performClick();
        assertEquals(DepositActivity.class.getName(), AppFlow.nextStarted().getComponent().getClassName());
        activity.profileImage.performClick();
        assertEquals(ProfileActivity.class.getName(), AppFlow.nextStarted().getComponent().getClassName());

        // The fragment_to_load extra picks the first tab: "wallet" opens the wallet with the app
        // bar hidden, and "message" opens support.
        ActivityController<HomeActivity> walletScreen = Robolectric.buildActivity(HomeActivity.class,
                new Intent(app, HomeActivity.class).putExtra("fragment_to_load", "wallet")).setup();
        HomeActivity wallet = walletScreen.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(wallet) instanceof WalletFragment);
        assertEquals(View.GONE, wallet.appBar.getVisibility());
        // the tab the user picks stays when the app comes back
        wallet.navHome.performClick();
        // A full background and return cycle must not reload the tab named in the launch extra
        // over the tab the user chose.
        walletScreen.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(wallet) instanceof HomeFragment);
        HomeActivity support = home(new Intent(app, HomeActivity.class).putExtra("fragment_to_load", "message"));
        assertTrue(shown(support) instanceof SupportFragment);
    }

    @Test
    public void tabsLoadTheirFragmentsWithTheirData() throws Exception {
        String number = AppFlow.number();
        // The user is created with a lower-case name, so the settings tab should show it with a
        // capital first letter.
        server.createUser(number, "meera", 0);
        AppFlow.login(number);
        HomeActivity activity = home(null);

        activity.navSetting.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment settings = (SettingsFragment) shown(activity);
        assertEquals("Meera", settings.nameText.getText().toString());
        assertEquals(number, settings.numberText.getText().toString());

        activity.navMessage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SupportFragment support = (SupportFragment) shown(activity);
        assertNotNull(support.whatsappCard);
        // The app bar is hidden on the support tab and shown again on the home tab.
        assertEquals(View.GONE, activity.appBar.getVisibility());

        activity.navHome.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof HomeFragment);
        assertEquals(View.VISIBLE, activity.appBar.getVisibility());
    }

    @Test
    public void homeCardsOpenCreateRoomWhenLudoKingIsInstalledElseTheNotInstalledDialog() throws Exception {
        AppFlow.login(AppFlow.number());
        HomeActivity activity = home(null);
        HomeFragment tab = (HomeFragment) shown(activity);

        // Without the game app installed, each game card opens a dialog instead of
        // CreateRoomActivity.
        tab.classicLudoCard.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The download button dismisses the dialog and opens the app's store page through an
        // ACTION_VIEW intent.
        dialog.findViewById(R.id.downlode).performClick();
        assertFalse(dialog.isShowing());
        Intent store = AppFlow.nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.ludo.king", store.getDataString());
        tab.quickLudoCard.performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        // The close button only dismisses, so no activity may start.
        second.findViewById(R.id.close).performClick();
        assertFalse(second.isShowing());
        assertNull(AppFlow.nextStarted());

        // Once the package counts as installed, the cards start CreateRoomActivity, with the game
        // type taken from the card.
        AppFlow.install("com.ludo.king");
        tab.classicLudoCard.performClick();
        Intent classic = AppFlow.nextStarted();
        assertEquals(CreateRoomActivity.class.getName(), classic.getComponent().getClassName());
        assertEquals("CLASSIC", classic.getStringExtra("gametype"));
        tab.quickLudoCard.performClick();
        assertEquals("QUICK", AppFlow.nextStarted().getStringExtra("gametype"));
        // The create-room card always asks for the classic game type.
        tab.createRoomCard.performClick();
        Intent room = AppFlow.nextStarted();
        assertEquals(CreateRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("CLASSIC", room.getStringExtra("gametype"));
    }

    @Test
    public void howToPlayCardOpensTheStepsOfABetAndBackClosesThem() throws Exception {
        AppFlow.login(AppFlow.number());
        ((HomeFragment) shown(home(null))).howToPlayCreateRoomCard.performClick();
        // HowToPlay is built from the intent the card started, so it sees any extras the card put
        // there.
        HowToPlay howTo = Robolectric.buildActivity(HowToPlay.class, AppFlow.nextStarted()).setup().get();
        assertTrue(howTo.howToPlayText.getText().toString().startsWith("Create a bet: tap Create Bet"));
        howTo.backButton.performClick();
        assertTrue(howTo.isFinishing());
    }

    @Test
    public void notificationPermissionIsAskedOnceUntilGranted() throws Exception {
        // Denied before home opens, so onCreate has to request the permission.
        shadowOf(app).denyPermissions(NOTIFICATIONS);
        AppFlow.login(AppFlow.number());
        HomeActivity activity = home(null);
        assertEquals(NOTIFICATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // Once granted, a fresh home screen must not request it again.
        shadowOf(app).grantPermissions(NOTIFICATIONS);
        HomeActivity again = home(null);
        assertNull(shadowOf(again).getLastRequestedPermission());
    }

    @Test
    public void settingsLogoutClearsTheSessionAndOpensLogin() throws Exception {
        AppFlow.login(AppFlow.number());
        HomeActivity activity = home(null);
        activity.navSetting.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((SettingsFragment) shown(activity)).logoutButton.performClick();

        Intent next = AppFlow.awaitStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Exactly these two flags, so login opens in a new task and the old back stack is cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        // Logout leaves an empty token in the session, not a missing key.
        assertEquals("", SessionManager.getInstance(app).getString("unique_token"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void flagsSkipTheInstallCheckAndHideDepositAndWallet() throws Exception {
        // All three flags are set before the activity is built, because home reads them while it
        // starts.
        AppFlags.skipInstallCheck = true;
        AppFlags.depositDisabled = true;
        AppFlags.hidden = true;
        AppFlow.login(AppFlow.number());
        HomeActivity activity = home(null);
        HomeFragment tab = (HomeFragment) shown(activity);

        assertEquals("Welcome in Example Arcade", tab.commissionText.getText().toString());
        assertEquals(View.GONE, activity.navWallet.getVisibility());
        activity.coinsText.performClick();
        // With deposit disabled, tapping the coins starts nothing.
        assertNull(AppFlow.nextStarted());
        // skipInstallCheck lets the quick card go straight to QUICK even though the game app was
        // never installed.
        tab.quickLudoCard.performClick();
        assertEquals("QUICK", AppFlow.nextStarted().getStringExtra("gametype"));
    }

    @Test
    public void refusedLogoutKeepsTheSessionAndTheHomeScreen() throws Exception {
        // login returns the stored token, which must still be there after the refused logout.
        String token = AppFlow.login(AppFlow.number());
        HomeActivity activity = home(null);
        activity.navSetting.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The user value the logout call uses is replaced, so the server turns the logout down.
        AppController.getInstance().currentUser = "expired";
        ((SettingsFragment) shown(activity)).logoutButton.performClick();

        // idleUntil is expected to run out its three seconds: the activity must not finish after a
        // refused logout.
        assertFalse(AppFlow.idleUntil(() -> activity.isFinishing(), 3_000));
        assertNull(AppFlow.nextStarted());
        assertEquals(token, SessionManager.getInstance(app).getString("unique_token"));
    }
}
