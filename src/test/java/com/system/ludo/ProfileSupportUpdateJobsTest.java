/*
 * Robolectric tests for the profile screen, the support links on the home tab and on their own
 * screen, and the flexible in-app update prompt. Tests log in through AppFlow and check the
 * intents each click starts, using AppFlow.install to switch between the app-installed and
 * not-installed paths. The update test installs FakeAppUpdateManager on two home screens and
 * drives its download states by hand. findButton locates a visible snackbar button by its text.
 */
package com.system.ludo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.system.ludo.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.callback.HomeUpdateListener;
import app.callback.SupportFragment;
import app.data.UserProfile;
import server.GameServer;
import session.SessionManager;

/** Jobs of the profile screen, the support links (tab and screen) and the in-app update. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSupportUpdateJobsTest {
    private GameServer server;
    private Application app;

    @Before
    public void setUp() {
        server = AppFlow.server();
        AppFlow.resetSession();
        app = RuntimeEnvironment.getApplication();
        // Granted up front, so opening HomeActivity makes no permission request.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
    }

    @Test
    public void profileShowsServerFieldsSharesReferralAndBackCloses() throws Exception {
        String number = AppFlow.number();
        AppFlow.login(number);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();

        assertEquals(UserProfile.username, profile.userNameText.getText().toString());
        assertEquals(number, profile.mobileText.getText().toString());
        // A new user has played no games and earned nothing, so both counters show "0".
        assertTrue(profile.referralCodeText.getText().toString().startsWith("REF"));
        assertEquals("0", profile.gamePlayedText.getText().toString());
        assertEquals("0", profile.totalEarningText.getText().toString());

        profile.shareButton.performClick();
        Intent chooser = AppFlow.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The real share intent sits inside the chooser's EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must end with the code shown on screen.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("My refer code is " + profile.referralCodeText.getText()));

        profile.backButton.performClick();
        assertTrue(profile.isFinishing());
    }

    @Test
    public void profileLogoutCallsStatusClearsSessionAndOpensLoginAsNewTask() throws Exception {
        AppFlow.login(AppFlow.number());
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.logoutButton.performClick();

        Intent login = AppFlow.awaitStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Exactly these two flags, so the old back stack is cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        // Logout clears the stored username to an empty string.
        assertEquals("", SessionManager.getInstance(app).getString("username"));
        assertTrue(profile.isFinishing());
    }

    @Test
    public void supportTabOpensEachInstalledAppsPageElseAsksToInstallIt() throws Exception {
        AppFlow.login(AppFlow.number());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, AppFlow.launch()).setup().get();
        home.navMessage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SupportFragment support = (SupportFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        // Before any install, the Instagram and Facebook icons only show a toast asking for the
        // app.
        support.instagramImage.performClick();
        assertEquals("Please install instagram", ShadowToast.getTextOfLatestToast());
        support.facebookImage.performClick();
        assertEquals("Please install facebook", ShadowToast.getTextOfLatestToast());
        // These three packages count as installed from here on, so their links open.
        AppFlow.install("com.whatsapp");
        AppFlow.install("org.telegram.messenger");
        AppFlow.install("com.google.android.youtube");
        support.whatsappCard.performClick();
        assertEquals("https://api.whatsapp.com/send?phone=+919000000000", AppFlow.nextStarted().getDataString());
        support.telegramCard.performClick();
        assertEquals("https://telegram.me/example_support", AppFlow.nextStarted().getDataString());
        // The Telegram icon and the Telegram card open different pages.
        support.telegramImage.performClick();
        assertEquals("https://telegram.me/exampleaccount", AppFlow.nextStarted().getDataString());
        support.youtubeImage.performClick();
        Intent youtube = AppFlow.nextStarted();
        assertEquals(Intent.ACTION_VIEW, youtube.getAction());
        assertEquals("https://www.youtube.com/@exampleaccount/", youtube.getDataString());
    }

    @Test
    public void supportScreenOpensWhatsappWhenInstalledElseAsksToInstallTelegram() {
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        // Telegram is not installed here, so the card only shows a toast.
        support.telegramCard.performClick();
        assertEquals("Please install telegram", ShadowToast.getTextOfLatestToast());
        AppFlow.install("com.whatsapp");
        support.whatsappCard.performClick();
        Intent whatsapp = AppFlow.nextStarted();
        assertEquals(Intent.ACTION_VIEW, whatsapp.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=+910000000000", whatsapp.getDataString());
    }

    @Test
    public void downloadedUpdateOffersRestartWhichCompletesIt() throws Exception {
        AppFlow.login(AppFlow.number());
        // A second home screen, destroyed later, checks that a stale screen shows no restart
        // prompt.
        ActivityController<HomeActivity> closed = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // each screen registers its listener as onCreate does; the closed one drops its own
        FakeAppUpdateManager fake = new FakeAppUpdateManager(home);
        // Both screens share one fake manager, so one install event reaches both listeners.
        home.appUpdateManager = fake;
        closed.get().appUpdateManager = fake;
        fake.registerListener(home.installStateUpdatedListener);
        fake.registerListener(closed.get().installStateUpdatedListener);
        // Destroying the screen should unregister its listener before any install event is sent.
        closed.pause().stop().destroy();
        // Version 2 is offered as a flexible update, and HomeUpdateListener is given the same 2.
        fake.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
        fake.getAppUpdateInfo().addOnSuccessListener(new HomeUpdateListener(home, 2));
        shadowOf(Looper.getMainLooper()).idle();
        // A visible confirmation dialog shows that the listener started the update flow.
        assertTrue(fake.isConfirmationDialogVisible());
        fake.userAcceptsUpdate();
        fake.downloadStarts();
        // A restart button must not appear while the download is still running.
        assertNull(findButton(home.findViewById(android.R.id.content), "RESTART"));
        fake.downloadCompletes();
        shadowOf(Looper.getMainLooper()).idle();
        // The destroyed screen must get no snackbar action.
        assertNull(closed.get().findViewById(com.google.android.material.R.id.snackbar_action));
        // Tapping RESTART completes the update, which brings up the install splash.
        findButton(home.findViewById(android.R.id.content), "RESTART").performClick();
        assertTrue(fake.isInstallSplashScreenVisible());
    }

    /**
     * Depth-first search for a visible Button with exactly this text. Returns the first match in
     * child order, or null when there is none.
     */
    private static Button findButton(View view, String text) {
        if (view instanceof Button && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
