/*
 * Robolectric tests of ClassicLudoActivity, the tier list of one tournament chosen by the type
 * extra, run against the server from AppFlow.server(). The play helper reaches the server as a
 * player outside the screen would, so tests can put a running game in place before or while the
 * screen is open. loaded() waits for the three tiers before any row is read. A tap on a tier
 * passes through the adapter's dialogs for balance, installation and a running game, and
 * AppController.reloadNeeded decides whether a resume fetches again.
 */
package com.system.ludo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.config.AppFlags;
import app.data.ActiveGame;
import server.GameServer;

/** The stake tiers of one tournament, joining a tier, the header icons. */
@RunWith(RobolectricTestRunner.class)
public class TournamentJobsTest {
    private GameServer server;
    private Application app;

    @Before
    public void setUp() {
        server = AppFlow.server();
        AppFlow.resetSession();
        app = RuntimeEnvironment.getApplication();
        AppFlow.launch();
        // These fields are static, so each test starts with them reset rather than with values
        // left by the one before.
        AppController.reloadNeeded = false;
        AppController.rate = 0;
        AppFlags.coinMode = false;
        ActiveGame.players = null;
        ActiveGame.id = "";
    }

    @After
    public void tearDown() {
        AppFlow.stopRequests();
    }

    /**
     * Fully sets up the screen for the tournament that the type extra selects.
     */
    private ActivityController<ClassicLudoActivity> tiers(int type) {
        return Robolectric.buildActivity(ClassicLudoActivity.class, new Intent(app, ClassicLudoActivity.class).putExtra("type", type)).setup();
    }

    /**
     * Waits until the adapter exists and holds three tiers, then idles once more so the list lays
     * out its rows before row() looks for them.
     */
    private static ClassicLudoActivity loaded(ClassicLudoActivity activity) {
        assertTrue(AppFlow.idleUntil(() -> activity.adapter != null && activity.adapter.getItemCount() == 3, 10_000));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The list is scrolled and laid out first because findViewHolderForAdapterPosition only finds
     * bound holders.
     */
    private static View row(ClassicLudoActivity activity, int position) {
        activity.battleList.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.battleList.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The player plays the tier of this amount outside this screen (POST /customer/play/tournament); returns the game. */
    private JSONObject play(String token, int tournament, double amount) throws Exception {
        // Tiers are matched by exact amount, which works because the tier amounts are whole
        // numbers; when no tier matches, an AssertionError fails the test at once.
        String id = server.tournamentId(tournament);
        JSONArray types = ((JSONObject) server.call("GET", "/customer/tournament/" + id, token, null).body).getJSONArray("types");
        for (int i = 0; i < types.length(); i++) {
            if (types.getJSONObject(i).getDouble("amount") == amount) {
                String body = new JSONObject().put("tournamentId", id).put("typeId", types.getJSONObject(i).getString("_id")).toString();
                return ((JSONObject) server.call("POST", "/customer/play/tournament", token, body).body).getJSONObject("mygame");
            }
        }
        throw new AssertionError("no tier of " + amount);
    }

    /**
     * Right after create, the shimmer is visible and running; once the tiers load, it stops and
     * hides. Each prize is 1.8 times its entry (10 gives 18, 50 gives 90, 100 gives 180). Each
     * player count equals the server's total for that tier. With no game, the no-battle text shows
     * and the card stays hidden.
     */
    @Test
    public void tiersShowEntryPrizeAndPlayersAfterTheShimmerAndNoRunningBattle() throws Exception {
        String me = AppFlow.login("asha", 100);
        JSONArray types = ((JSONObject) server.call("GET", "/customer/tournament/" + server.tournamentId(0), me, null).body).getJSONArray("types");
        ActivityController<ClassicLudoActivity> screen = Robolectric.buildActivity(ClassicLudoActivity.class,
                new Intent(app, ClassicLudoActivity.class).putExtra("type", 1)).create();
        ClassicLudoActivity activity = screen.get();
        assertEquals(View.VISIBLE, activity.shimmerLayout.getVisibility());
        assertTrue(activity.shimmerLayout.isShimmerStarted());
        screen.start().resume().visible();

        loaded(activity);
        assertFalse(activity.shimmerLayout.isShimmerStarted());
        assertEquals(View.GONE, activity.shimmerLayout.getVisibility());
        String[][] expected = {{"10", "18"}, {"50", "90"}, {"100", "180"}};
        for (int i = 0; i < 3; i++) {
            View row = row(activity, i);
            assertEquals("Classic", AppFlow.text(row, R.id.tv_type));
            assertEquals(expected[i][0], AppFlow.text(row, R.id.tv_entryAmount));
            assertEquals(expected[i][1], AppFlow.text(row, R.id.tv_prizeAmount));
            assertEquals(String.valueOf(types.getJSONObject(i).getInt("total")), AppFlow.text(row, R.id.tv_player));
        }
        assertEquals(View.VISIBLE, activity.noBattleText.getVisibility());
        assertEquals(View.GONE, activity.classicCard.getVisibility());
    }

    /**
     * Screen type 2 lists the tiers of tournamentId(1), the quick tournament where the caller
     * already plays the 100 tier, so the card shows that game. A second player of the same tier
     * lands in the same game. A plain pause and resume keeps Not Joined, while setting
     * reloadNeeded first makes the resume fetch again, show the opponent, clear the flag and keep
     * three tiers.
     */
    @Test
    public void runningGameShowsInItsCardAndTheScreenReloadsOnReturnWhenAsked() throws Exception {
        String me = AppFlow.login("asha", 200);
        String game = play(me, 1, 100).getString("_id");
        ActivityController<ClassicLudoActivity> screen = tiers(2);
        ClassicLudoActivity activity = loaded(screen.get());
        assertEquals("Quick", AppFlow.text(row(activity, 0), R.id.tv_type));
        assertEquals(View.VISIBLE, activity.classicCard.getVisibility());
        assertEquals(View.GONE, activity.noBattleText.getVisibility());
        assertEquals("QUICK", activity.classicText.getText().toString());
        assertEquals("100", activity.amountText.getText().toString());
        assertEquals("Asha", activity.userNameText.getText().toString());
        assertEquals("Not Joined", activity.playerNameText.getText().toString());

        assertEquals(game, play(server.createUser(AppFlow.number(), "ravi", 200), 1, 100).getString("_id"));
        screen.pause().resume();
        // Idles for 500 ms with a condition that never holds, giving any fetch time to land before
        // the test checks that none happened.
        AppFlow.idleUntil(() -> false, 500);
        assertEquals("Not Joined", activity.playerNameText.getText().toString());
        AppController.reloadNeeded = true;
        screen.pause().resume();
        assertTrue(AppFlow.idleUntil(() -> activity.playerNameText.getText().toString().equals("Ravi"), 10_000));
        assertFalse(AppController.reloadNeeded);
        assertEquals(3, activity.items.size());
    }

    /**
     * With a balance of 100 and the package installed, tapping the 10 tier plays it. The wait
     * screen starts with ActiveGame.id, the game has one player, the progress dialog is closed and
     * the server's game has an amount of 10. After a restart, the card shows that game.
     */
    @Test
    public void joiningATierPlaysItAndOpensTheOpponentWait() throws Exception {
        AppFlow.login("asha", 100);
        AppFlow.install("com.ludo.king");
        ActivityController<ClassicLudoActivity> screen = tiers(1);
        ClassicLudoActivity activity = loaded(screen.get());
        row(activity, 0).findViewById(R.id.tournamentCard).performClick();

        Intent waiting = AppFlow.awaitStarted();
        assertEquals(SearchingActivity.class.getName(), waiting.getComponent().getClassName());
        assertEquals(ActiveGame.id, waiting.getStringExtra("gameId"));
        assertEquals(1, ActiveGame.players.size());
        assertFalse(activity.adapter.progressDialog.isShowing());
        JSONObject game = (JSONObject) server.call("GET", "/customer/game/" + ActiveGame.id, AppController.getInstance().currentUser, null).body;
        assertEquals(10, game.getDouble("amount"), 0.001);

        screen.pause().stop().restart().start().resume();
        assertTrue(AppFlow.idleUntil(() -> activity.classicCard.getVisibility() == View.VISIBLE, 10_000));
        assertEquals("10", activity.amountText.getText().toString());
    }

    /**
     * With a balance of 20, the 50 tier is out of reach and opens the insufficient dialog, whose
     * button starts DepositActivity. The 10 tier is affordable, but the package is missing, so the
     * not-installed dialog opens. After a 10 game is played on the server and reloadNeeded forces
     * a fetch, the tap opens the running dialog even though the package is still missing, so that
     * check comes first.
     */
    @Test
    public void joiningIsRefusedWithTooLittleBalanceARunningGameOrNoLudoKing() throws Exception {
        String me = AppFlow.login("asha", 20);
        ActivityController<ClassicLudoActivity> screen = tiers(1);
        ClassicLudoActivity activity = loaded(screen.get());

        row(activity, 1).findViewById(R.id.tournamentCard).performClick();
        assertTrue(activity.adapter.insufficientDialog.isShowing());
        activity.adapter.insufficientDialog.findViewById(R.id.btn_addToWallet).performClick();
        assertEquals(DepositActivity.class.getName(), AppFlow.nextStarted().getComponent().getClassName());
        assertFalse(activity.adapter.insufficientDialog.isShowing());

        row(activity, 0).findViewById(R.id.tournamentCard).performClick();
        assertTrue(activity.adapter.notInstalledDialog.isShowing());
        activity.adapter.notInstalledDialog.findViewById(R.id.close).performClick();
        assertFalse(activity.adapter.notInstalledDialog.isShowing());

        play(me, 0, 10);
        AppController.reloadNeeded = true;
        screen.pause().resume();
        assertTrue(AppFlow.idleUntil(() -> activity.classicCard.getVisibility() == View.VISIBLE, 10_000));
        // Waits for the tiers again after the fetch before tapping a row.
        loaded(activity);
        row(activity, 0).findViewById(R.id.tournamentCard).performClick();
        assertTrue(activity.adapter.runningDialog.isShowing());
        activity.adapter.runningDialog.findViewById(R.id.cancel).performClick();
        assertFalse(activity.adapter.runningDialog.isShowing());
        assertNull(AppFlow.nextStarted());
    }

    /**
     * The game sits in tournamentId(2), so the type 1 screen shows no running game, yet the server
     * refuses the play; the screen answers with the running dialog, closes the progress dialog and
     * starts nothing.
     */
    @Test
    public void aPlayTheServerRefusesForAnotherRunningGameShowsTheRunningDialog() throws Exception {
        String me = AppFlow.login("asha", 100);
        AppFlow.install("com.ludo.king");
        server.createGame(me, server.tournamentId(2), "classic", 10);
        ClassicLudoActivity activity = loaded(tiers(1).get());
        assertEquals(View.VISIBLE, activity.noBattleText.getVisibility());
        row(activity, 0).findViewById(R.id.tournamentCard).performClick();
        assertTrue(AppFlow.idleUntil(() -> activity.adapter.runningDialog != null && activity.adapter.runningDialog.isShowing(), 10_000));
        assertFalse(activity.adapter.progressDialog.isShowing());
        assertNull(AppFlow.nextStarted());
    }

    /**
     * With a running game of 50 in tournament 0, the wallet and message icons start HomeActivity
     * with the matching fragment_to_load extra. The how-to-play card starts HowToPlay, and Open
     * Battle starts the room-code screen for the running game. Back finishes the screen.
     */
    @Test
    public void headerIconsOpenWalletSupportHowToPlayAndTheRunningRoomAndBackCloses() throws Exception {
        String me = AppFlow.login("asha", 100);
        String game = play(me, 0, 50).getString("_id");
        ClassicLudoActivity activity = loaded(tiers(1).get());

        activity.walletImage.performClick();
        Intent wallet = AppFlow.nextStarted();
        assertEquals(HomeActivity.class.getName(), wallet.getComponent().getClassName());
        assertEquals("wallet", wallet.getStringExtra("fragment_to_load"));
        activity.messageImage.performClick();
        assertEquals("message", AppFlow.nextStarted().getStringExtra("fragment_to_load"));
        activity.howToPlayCard.performClick();
        assertEquals(HowToPlay.class.getName(), AppFlow.nextStarted().getComponent().getClassName());
        activity.openBattleButton.performClick();
        Intent room = AppFlow.nextStarted();
        assertEquals(RoomCodeActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(game, room.getStringExtra("gameId"));
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
