/*
 * Robolectric tests that drive the rooms screen (CreateRoomActivity), the opponent wait
 * (SearchingActivity) and the room-code screen (RoomCodeActivity) against the GameServer from
 * AppFlow.server(). Each test seeds users and games directly on the server, starts a screen with
 * an intent and clicks its views. It then checks both the views and the server's game status, so
 * the assertions cover what a screen sends as well as what it shows. setUp resets the static
 * session and flags before every test, and tearDown stops outstanding requests. Waits for network
 * results go through AppFlow.idleUntil with a 10_000 limit, while timers are advanced with the
 * main looper's idleFor.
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
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.config.AppFlags;
import app.data.ActiveGame;
import app.data.BetRecord;
import app.data.GameRoom;
import server.GameServer;

/** The rooms list, create, join, the opponent wait and the room-code screen. */
@RunWith(RobolectricTestRunner.class)
public class RoomJobsTest {
    /**
     * Used both to seed users and games and to read a game's status back after a screen has acted.
     */
    private GameServer server;
    private Application app;
    /**
     * Id that every game in these tests is created under; setUp reads it from AppController.phone
     * after AppFlow.launch() has run.
     */
    private String room;

    @Before
    public void setUp() {
        server = AppFlow.server();
        AppFlow.resetSession();
        app = RuntimeEnvironment.getApplication();
        AppFlow.launch();
        room = AppController.phone;
        // These fields are static, so a value set by one test would otherwise carry into the next;
        // the cancel and lost tests set reloadNeeded, and several tests build an ActiveGame, which
        // fills ActiveGame.players.
        AppController.reloadNeeded = false;
        AppFlags.skipInstallCheck = false;
        AppFlags.roomMode = false;
        ActiveGame.players = null;
        ActiveGame.id = "";
        ActiveGame.roomId = "";
    }

    @After
    public void tearDown() {
        // Stops requests still in flight so that work started by one test's screens does not
        // complete during the next test.
        AppFlow.stopRequests();
    }

    /**
     * Unwraps the game object that create and join replies carry under mygame; the cast assumes
     * the reply body is a JSONObject.
     */
    private static JSONObject game(GameServer.Reply reply) throws Exception {
        return ((JSONObject) reply.body).getJSONObject("mygame");
    }

    /**
     * Opens the rooms screen with type 3 and the game type in capitals, as the tests pass it, then
     * idles the main looper so that work posted during setup runs before the test reads the views.
     */
    private CreateRoomActivity rooms(String gameType) {
        Intent intent = new Intent(app, CreateRoomActivity.class).putExtra("type", 3).putExtra("gametype", gameType);
        CreateRoomActivity activity = Robolectric.buildActivity(CreateRoomActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Same as rooms(), for the room-code screen of one game id.
     */
    private RoomCodeActivity roomCode(String gameId) {
        Intent intent = new Intent(app, RoomCodeActivity.class).putExtra("gameId", gameId);
        RoomCodeActivity activity = Robolectric.buildActivity(RoomCodeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * findViewHolderForAdapterPosition only finds holders that are bound, so the list is scrolled
     * to the position and laid out first; a position of -1, left when the wanted game is missing
     * from the list, fails with an error rather than a false assertion.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads a game's status from the server as the session's current user, independent of what any
     * screen shows.
     */
    private String status(String gameId) throws Exception {
        return ((JSONObject) server.call("GET", "/customer/game/" + gameId, AppController.getInstance().currentUser, null).body).getString("status");
    }

    /**
     * Seeds an open classic game, an open quick game, a classic game that a second user has
     * joined, and the caller's own classic game of 20. The CLASSIC rooms screen must list only
     * classic games other than the caller's own, and must put the caller's game in its card as Not
     * Joined. The joined game must show on the running tab. Once a user joins the caller's game,
     * the card must name that user and the handler must be dropped.
     */
    @Test
    public void roomsListShowsRunningOpenAndOwnGameAndRefreshesUntilTheOpponentJoins() throws Exception {
        String me = AppFlow.login("asha", 500);
        String ravi = server.createUser(AppFlow.number(), "ravi", 500);
        String open = game(server.createGame(ravi, room, "classic", 40)).getString("_id");
        String quick = game(server.createGame(server.createUser(AppFlow.number(), "mina", 500), room, "quick", 30)).getString("_id");
        String running = game(server.createGame(server.createUser(AppFlow.number(), "sita", 500), room, "classic", 60)).getString("_id");
        server.joinGame(server.createUser(AppFlow.number(), "john", 500), running);
        String mine = game(server.createGame(me, room, "classic", 20)).getString("_id");

        CreateRoomActivity activity = rooms("CLASSIC");
        // The card turns visible from a load that the screen starts by itself, hence a wait rather
        // than a direct check.
        assertTrue(AppFlow.idleUntil(() -> activity.createRoomCard.getVisibility() == View.VISIBLE, 10_000));
        assertEquals("CLASSIC", activity.classicText.getText().toString());
        assertEquals("20", activity.amountText.getText().toString());
        assertEquals("Asha", activity.userNameText.getText().toString());
        assertEquals("Not Joined", activity.playerNameText.getText().toString());

        // openAt stays -1 if the open game is absent, which makes row() fail below.
        int openAt = -1;
        for (int i = 0; i < activity.allChallengeList.size(); i++) {
            GameRoom each = (GameRoom) activity.allChallengeList.get(i);
            assertEquals("classic", each.type);
            assertFalse(each.gameId.equals(mine) || each.gameId.equals(quick));
            if (each.gameId.equals(open)) openAt = i;
        }
        View openRow = row(activity.allChallengesList, openAt);
        assertEquals("Ravi", AppFlow.text(openRow, R.id.tv_userName));
        assertEquals("40", AppFlow.text(openRow, R.id.tv_amount));

        // Tab 1 shows the running layout and hides the open list; tab 0 switches them back.
        activity.tabLayout.getTabAt(1).select();
        assertEquals(View.VISIBLE, activity.runningChallengesLayout.getVisibility());
        assertEquals(View.GONE, activity.allChallengesLayout.getVisibility());
        View runningRow = row(activity.createRoomList, 0);
        assertEquals("Sita", AppFlow.text(runningRow, R.id.tv_userName));
        assertEquals("John", AppFlow.text(runningRow, R.id.tv_playerName));
        assertEquals("60", AppFlow.text(runningRow, R.id.tv_amount));
        // Besides the seeded running game, openChallengeList must hold exactly one BetRecord whose
        // players include a fixed name that none of the seeded users has.
        int fixed = 0;
        for (Object each : activity.openChallengeList) {
            if (((BetRecord) each).players.contains("Mark Wells")) fixed++;
        }
        assertEquals(1, fixed);
        activity.tabLayout.getTabAt(0).select();
        assertEquals(View.VISIBLE, activity.allChallengesLayout.getVisibility());

        // The join happens outside the screen, so only the screen's own refresh can notice it; a
        // null handler after the opponent shows means the refresh has stopped.
        server.joinGame(server.createUser(AppFlow.number(), "gopal", 500), mine);
        assertTrue(AppFlow.idleUntil(() -> activity.playerNameText.getText().toString().equals("Gopal"), 10_000));
        assertTrue(AppFlow.idleUntil(() -> activity.handler == null, 10_000));
    }

    /**
     * With a balance of 100 and the game package not installed, the create button opens only the
     * not-installed dialog and no stake dialog. After the package is installed, the button opens
     * the stake dialog. A stake of 25 then creates a QUICK game, closes the dialog and fills the
     * card with 25 and Not Joined.
     */
    @Test
    public void createAsksForTheStakeAndShowsTheNewGameOrTheNotInstalledDialog() throws Exception {
        AppFlow.login("asha", 100);
        CreateRoomActivity activity = rooms("QUICK");
        activity.createRoomButton.performClick();
        assertTrue(activity.notInstalledDialog.isShowing());
        assertNull(activity.stakeDialog);
        activity.notInstalledDialog.findViewById(R.id.close).performClick();
        assertFalse(activity.notInstalledDialog.isShowing());

        AppFlow.install("com.ludo.king");
        activity.createRoomButton.performClick();
        Dialog stake = activity.stakeDialog;
        assertTrue(stake.isShowing());
        activity.firstInput.setText("25");
        activity.actionButton.performClick();
        assertTrue(AppFlow.idleUntil(() -> activity.createRoomCard.getVisibility() == View.VISIBLE, 10_000));
        assertFalse(stake.isShowing());
        assertEquals("QUICK", activity.classicText.getText().toString());
        assertEquals("25", activity.amountText.getText().toString());
        assertEquals("Not Joined", activity.playerNameText.getText().toString());
    }

    /**
     * A balance of 20 is below both the typed stake of 30 and the 45 of the open game, so create
     * and join each get Insufficient balance as a toast. The stake dialog stays open, no screen
     * starts and the open game stays waiting.
     */
    @Test
    public void refusedCreateAndJoinShowTheServerMessage() throws Exception {
        AppFlow.login("asha", 20);
        AppFlow.install("com.ludo.king");
        String open = game(server.createGame(server.createUser(AppFlow.number(), "ravi", 500), room, "classic", 45)).getString("_id");
        CreateRoomActivity activity = rooms("CLASSIC");
        activity.createRoomButton.performClick();
        activity.firstInput.setText("30");
        activity.actionButton.performClick();
        assertTrue(AppFlow.idleUntil(() -> "Insufficient balance".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertTrue(activity.stakeDialog.isShowing());

        // The toast is reset so the second wait can only pass on the toast from the join, not on
        // the one left by create.
        ShadowToast.reset();
        assertTrue(AppFlow.idleUntil(() -> activity.allChallengeList.size() > 0, 10_000));
        int at = -1;
        for (int i = 0; i < activity.allChallengeList.size(); i++) {
            if (((GameRoom) activity.allChallengeList.get(i)).gameId.equals(open)) at = i;
        }
        row(activity.allChallengesList, at).findViewById(R.id.btn_play).performClick();
        assertTrue(AppFlow.idleUntil(() -> "Insufficient balance".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertNull(AppFlow.nextStarted());
        assertEquals("waiting", status(open));
    }

    /**
     * Joining another player's open quick game of 35 starts RoomCodeActivity for that game id,
     * turns the game running on the server and leaves two players in ActiveGame. After a stop and
     * restart, the card names the creator, and Open Battle starts the room-code screen for the
     * same game again.
     */
    @Test
    public void playJoinsAnotherPlayersChallengeAndOpenBattleOpensTheRoom() throws Exception {
        AppFlow.login("asha", 100);
        AppFlow.install("com.ludo.king");
        String open = game(server.createGame(server.createUser(AppFlow.number(), "ravi", 500), room, "quick", 35)).getString("_id");
        // Built through an ActivityController rather than rooms(), so the test can later drive
        // pause, stop, restart, start and resume on it.
        ActivityController<CreateRoomActivity> screen = Robolectric.buildActivity(CreateRoomActivity.class,
                new Intent(app, CreateRoomActivity.class).putExtra("type", 3).putExtra("gametype", "QUICK")).setup();
        CreateRoomActivity activity = screen.get();
        assertTrue(AppFlow.idleUntil(() -> activity.allChallengeList.size() > 0, 10_000));
        int at = -1;
        for (int i = 0; i < activity.allChallengeList.size(); i++) {
            if (((GameRoom) activity.allChallengeList.get(i)).gameId.equals(open)) at = i;
        }
        row(activity.allChallengesList, at).findViewById(R.id.btn_play).performClick();

        Intent room = AppFlow.awaitStarted();
        assertEquals(RoomCodeActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(open, room.getStringExtra("gameId"));
        assertEquals("running", status(open));
        assertEquals(2, ActiveGame.players.size());

        // The restart cycle makes the screen reload, so the joined game now fills the card with
        // the creator as the other player.
        screen.pause().stop().restart().start().resume();
        assertTrue(AppFlow.idleUntil(() -> activity.playerNameText.getText().toString().equals("Ravi"), 10_000));
        activity.openBattleButton.performClick();
        Intent again = AppFlow.awaitStarted();
        assertEquals(RoomCodeActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(open, again.getStringExtra("gameId"));
    }

    /**
     * The wait screen for the caller's own game shows Not Joined until a second user joins on the
     * server; it then starts RoomCodeActivity with that game id and finishes itself.
     */
    @Test
    public void waitingOpensTheRoomCodeWhenTheOpponentJoins() throws Exception {
        String me = AppFlow.login("asha", 100);
        JSONObject game = game(server.createGame(me, room, "classic", 15));
        // Constructed only for its effect on ActiveGame's static fields.
        new ActiveGame(game);
        SearchingActivity activity = Robolectric.buildActivity(SearchingActivity.class,
                new Intent(app, SearchingActivity.class).putExtra("gameId", game.getString("_id"))).setup().get();
        assertEquals("Asha", activity.userNameText.getText().toString());
        assertEquals("Not Joined", activity.playerNameText.getText().toString());

        server.joinGame(server.createUser(AppFlow.number(), "ravi", 100), game.getString("_id"));
        Intent next = AppFlow.awaitStarted();
        assertEquals(RoomCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(game.getString("_id"), next.getStringExtra("gameId"));
        assertTrue(activity.isFinishing());
    }

    /**
     * Waiting alone for more than sixty seconds cancels the game and refunds the stake. The
     * balance is set to 85, that is 100 minus the stake of 15, and must be back at 100 once the
     * screen finishes.
     */
    @Test
    public void waitingAloneForSixtySecondsCancelsTheGameAndRefundsTheStake() throws Exception {
        String me = AppFlow.login("asha", 100);
        JSONObject game = game(server.createGame(me, room, "classic", 15));
        new ActiveGame(game);
        AppController.balance = 85;
        SearchingActivity activity = Robolectric.buildActivity(SearchingActivity.class,
                new Intent(app, SearchingActivity.class).putExtra("gameId", game.getString("_id"))).setup().get();
        // Thirty seconds in, the countdown text is set; another 31 seconds bring the total to 61,
        // past the 60-second limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(activity.timerText.getText().toString().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(AppFlow.idleUntil(activity::isFinishing, 10_000));
        assertEquals(100, AppController.balance, 0.001);
        assertEquals("cancelled", status(game.getString("_id")));
    }

    /**
     * Room-code screen of a joined classic game of 40. The mode shows as Classic, the code equals
     * the server's roomId, and copying puts that code on the clipboard. Notify succeeds for the
     * real id and fails for an unknown one, hiding the loader in both cases, and the rules button
     * opens a bottom sheet.
     */
    @Test
    public void roomCodeShowsTheGameCopiesTheCodeNotifiesAndOpensTheRules() throws Exception {
        String me = AppFlow.login("asha", 100);
        String id = game(server.createGame(me, room, "classic", 40)).getString("_id");
        JSONObject game = game(server.joinGame(server.createUser(AppFlow.number(), "ravi", 100), id));
        new ActiveGame(game);
        RoomCodeActivity activity = roomCode(id);
        assertEquals("Classic", activity.gameModeText.getText().toString());
        assertEquals("40", activity.amountText.getText().toString());
        assertEquals("Asha", activity.userNameText.getText().toString());
        assertEquals("Ravi", activity.playerNameText.getText().toString());
        assertEquals(game.getString("roomId"), activity.roomCodeText.getText().toString());

        activity.copyCodeButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(game.getString("roomId"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Notify is visible here because an opponent has joined; the test with the player alone
        // sees it GONE.
        assertEquals(View.VISIBLE, activity.notifyUserButton.getVisibility());
        activity.notifyUserButton.performClick();
        assertTrue(AppFlow.idleUntil(() -> "Notification successfully send".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertFalse(activity.loader.isShowing());
        // An id the server does not know makes the same request fail, which checks the failure
        // toast and that the loader is also dismissed on that path.
        activity.gameId = "gone";
        activity.notifyUserButton.performClick();
        assertTrue(AppFlow.idleUntil(() -> "Notification not send".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertFalse(activity.loader.isShowing());

        activity.gameRulesButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * With no opponent, notify is hidden and both result buttons are refused. The toasts are read
     * right after each click without idling, so they come from the click itself. Once a user joins
     * on the server, the screen's polling fills in the opponent's name and ActiveGame gets two
     * players.
     */
    @Test
    public void roomCodeAloneRefusesResultsAndPollsUntilTheOpponentJoins() throws Exception {
        String me = AppFlow.login("asha", 100);
        JSONObject game = game(server.createGame(me, room, "quick", 40));
        new ActiveGame(game);
        RoomCodeActivity activity = roomCode(game.getString("_id"));
        assertEquals("Not Joined", activity.playerNameText.getText().toString());
        assertEquals(View.GONE, activity.notifyUserButton.getVisibility());
        activity.winButton.performClick();
        assertEquals("You can't mark winner", ShadowToast.getTextOfLatestToast());
        activity.lostButton.performClick();
        assertEquals("You can't mark loss", ShadowToast.getTextOfLatestToast());

        server.joinGame(server.createUser(AppFlow.number(), "ravi", 100), game.getString("_id"));
        assertTrue(AppFlow.idleUntil(() -> activity.playerNameText.getText().toString().equals("Ravi"), 10_000));
        assertEquals(2, ActiveGame.players.size());
    }

    /**
     * Cancelling takes two steps. The sheet's cancelRoom dismisses the sheet and opens
     * resultDialog with the cancel heading, while the game is still waiting on the server; only
     * that dialog's cancel button sends the cancellation. A balance of 70 is 100 minus the stake
     * of 30 and must return to 100, with reloadNeeded set for screens that read it.
     */
    @Test
    public void cancelSheetAndItsConfirmationCancelTheGameAndRefundTheStake() throws Exception {
        String me = AppFlow.login("asha", 100);
        JSONObject game = game(server.createGame(me, room, "classic", 30));
        new ActiveGame(game);
        AppController.balance = 70;
        RoomCodeActivity activity = roomCode(game.getString("_id"));
        activity.cancelButton.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog);
        sheet.findViewById(R.id.cancelRoom).performClick();
        assertFalse(sheet.isShowing());
        Dialog confirm = activity.resultDialog;
        assertTrue(confirm.isShowing());
        assertEquals(app.getString(R.string.headingCancel), ((TextView) confirm.findViewById(R.id.heading)).getText().toString());
        assertEquals("waiting", status(game.getString("_id")));
        confirm.findViewById(R.id.cancel).performClick();
        assertTrue(AppFlow.idleUntil(activity::isFinishing, 10_000));
        assertEquals(100, AppController.balance, 0.001);
        assertTrue(AppController.reloadNeeded);
        assertEquals("cancelled", status(game.getString("_id")));
    }

    /**
     * Won opens an image chooser and fetches an upload URL; the picked picture is uploaded, and
     * the result is sent only when the server accepts that upload.
     */
    @Test
    public void wonUploadsTheScreenshotAndShowsTheResultDialog() throws Exception {
        String me = AppFlow.login("asha", 100);
        String id = game(server.createGame(me, room, "classic", 50)).getString("_id");
        new ActiveGame(game(server.joinGame(server.createUser(AppFlow.number(), "ravi", 100), id)));
        RoomCodeActivity activity = roomCode(id);

        // an upload URL the server did not issue, as an expired one, is refused and sends no result
        Intent chooser = winChooser(activity);
        // The test finds the upload URL in userName, with imageUrl as part of it; swapping that
        // part for another name gives a URL the server never issued.
        activity.userName = activity.userName.replace(activity.imageUrl, "expired.jpg");
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture(8)));
        assertTrue(AppFlow.idleUntil(() -> "ScreenShot not uploaded".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertFalse(activity.progressDialog.isShowing());
        assertNull(activity.resultDialog);
        assertEquals("running", status(id));

        chooser = winChooser(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The key is read before the upload so that it can be looked up on the server afterwards.
        String key = activity.imageUrl;
        // This pick uses a different picture number than the refused try, so it reads its own
        // registered stream.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture(7)));
        assertTrue(AppFlow.idleUntil(() -> activity.resultDialog != null && activity.resultDialog.isShowing(), 10_000));
        assertEquals("ScreenShot", ((TextView) activity.resultDialog.findViewById(R.id.heading)).getText().toString());
        assertNotNull(server.uploaded(key));
        assertEquals("completed", status(id));
        // The cancel button of the ScreenShot dialog closes the screen.
        activity.resultDialog.findViewById(R.id.cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Clicks Won and waits for the new upload URL; returns the image chooser it opened. */
    private static Intent winChooser(RoomCodeActivity activity) {
        // userName is captured before the click because the new upload URL arrives asynchronously;
        // the wait ends only when userName changes, so a second call waits for a fresh URL instead
        // of returning with the old one.
        String before = activity.userName;
        activity.winButton.performClick();
        // The chooser is the activity the click started for result; receiveResult later answers
        // exactly this intent.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(AppFlow.idleUntil(() -> !activity.userName.equals(before), 10_000));
        return chooser;
    }

    /** A gallery picture under content://media/external/images/media/n. */
    private Uri picture(int n) throws IOException {
        // Robolectric's content resolver hands back the registered stream for this URI, so the
        // screen reads the PNG as a gallery pick; a ByteArrayInputStream can be read through only
        // once, so each pick uses its own number.
        Uri picked = Uri.parse("content://media/external/images/media/" + n);
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png()));
        return picked;
    }

    /**
     * The ActiveGame constructor fills its static fields from whichever keys the JSON has: a
     * status with players yields players as a list of usernames, and a type alone yields type.
     */
    @Test
    public void gameReadsTypeAndPlayersWhicheverOfStatusAndTypeItHas() throws Exception {
        new ActiveGame(new JSONObject().put("_id", "g1").put("status", "waiting")
                .put("players", new JSONArray().put(new JSONObject().put("username", "asha"))));
        assertEquals(List.of("asha"), ActiveGame.players);
        new ActiveGame(new JSONObject().put("_id", "g1").put("type", "quick"));
        assertEquals("quick", ActiveGame.type);
    }

    /**
     * Lost opens resultDialog, and its cancel button confirms the loss. The screen then finishes,
     * reloadNeeded is set and the game is completed. The opponent, who joined with 100 against a
     * stake of 50, then has 95 as withdraw in the wallet the server reports.
     */
    @Test
    public void lostConfirmsAndRecordsTheLoss() throws Exception {
        String me = AppFlow.login("asha", 100);
        String id = game(server.createGame(me, room, "quick", 50)).getString("_id");
        String ravi = server.createUser(AppFlow.number(), "ravi", 100);
        new ActiveGame(game(server.joinGame(ravi, id)));
        RoomCodeActivity activity = roomCode(id);

        activity.lostButton.performClick();
        Dialog confirm = activity.resultDialog;
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.cancel).performClick();
        assertTrue(AppFlow.idleUntil(activity::isFinishing, 10_000));
        assertTrue(AppController.reloadNeeded);
        assertEquals("completed", status(id));
        JSONObject raviWallet = (JSONObject) server.call("GET", "/customer/wallet", ravi, null).body;
        assertEquals(95, raviWallet.getDouble("withdraw"), 0.001);
    }

    /**
     * The caller's own classic game of 10 is opened through Open Battle on the rooms screen, and
     * the room-code screen built from the started intent shows the expiry notice. If nobody joins,
     * the game is cancelled after five minutes. The test checks this at 299 seconds, with the
     * screen still open, and at 301 seconds, with the screen finishing.
     */
    @Test
    public void openBattleOnTheOwnBetShowsTheExpiryNoticeAndCancelsAfterFiveMinutesAlone() throws Exception {
        String me = AppFlow.login("asha", 100);
        JSONObject game = game(server.createGame(me, room, "classic", 10));
        ActivityController<CreateRoomActivity> rooms = Robolectric.buildActivity(CreateRoomActivity.class,
                new Intent(app, CreateRoomActivity.class).putExtra("type", 3).putExtra("gametype", "CLASSIC")).setup();
        assertTrue(AppFlow.idleUntil(() -> rooms.get().createRoomCard.getVisibility() == View.VISIBLE, 10_000));
        rooms.get().openBattleButton.performClick();
        rooms.pause().stop().destroy();
        // AppFlow.awaitStarted() yields the intent that Open Battle started, and the next screen
        // is built from it as the system would.
        RoomCodeActivity activity = Robolectric.buildActivity(RoomCodeActivity.class, AppFlow.awaitStarted()).setup().get();
        assertTrue(activity.expireDialog.isShowing());
        activity.expireDialog.findViewById(R.id.btn_proceed).performClick();
        assertFalse(activity.expireDialog.isShowing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(299));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(AppFlow.idleUntil(activity::isFinishing, 10_000));
        assertEquals("cancelled", status(game.getString("_id")));
    }

    /** A small picture, as the gallery would hand it over. */
    private static byte[] png() throws IOException {
        // A new BufferedImage has all pixels zero, so this is a black 4×4 picture encoded as PNG
        // by ImageIO.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }
}
