/*
 * Robolectric tests that drive the wallet tab, the deposit, withdraw and KYC screens and the game
 * history against the GameServer that AppFlow supplies. Each test first seeds server state through
 * the helpers at the bottom (deposit, winGame, playGame, playThreeGames), which call server
 * endpoints directly with the login token. It then builds the screen, waits with AppFlow.idleUntil
 * for the asynchronous loads, and flattens RecyclerView rows into strings to compare with expected
 * lists. Where the UI sends something, wallet() reads the server's wallet back to confirm what
 * actually arrived.
 */
package com.system.ludo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.callback.HistoryFragment;
import app.callback.WalletFragment;
import app.core.AppUtils;
import app.data.UserProfile;
import server.GameServer;
import session.SessionManager;

/** Jobs of the wallet tab, deposit, withdraw, KYC and history, run behind the login against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    /**
     * Context used to build the home-screen intent and to read the stored token through
     * SessionManager.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private GameServer server;
    private String token;
    /**
     * Kept in a field so the deposit test can pause and resume the same home screen that
     * openWallet built.
     */
    private ActivityController<HomeActivity> homeScreen;

    @Before
    public void setUp() throws Exception {
        // The order matters: the session is cleared before launch, and AppController's static
        // fields are zeroed because statics survive between tests in the same JVM. Login runs
        // last, so the token belongs to the fresh session.
        server = AppFlow.server();
        AppFlow.resetSession();
        AppFlow.launch();
        AppController.balance = 0;
        AppController.amount = 0;
        AppController.flag = false;
        token = AppFlow.login(AppFlow.number());
    }

    /**
     * The tall qualifier lets the RecyclerView lay out all nine rows, since rows() can read only
     * the children that are attached.
     */
    @Test
    @Config(qualifiers = "+h1200dp")
    public void walletTabShowsBalancesAndTransactions() throws Exception {
        // Deposit 150, then stake 100 and win 190, which leaves 50 deposit and 190 winnings before
        // the cancelled game below.
        deposit(150);
        winGame(100);
        // A room game with stake 60 that is cancelled with an empty reason. The rows show it
        // charged 50 from the deposit and 10 from winnings, then refunded both.
        String cancelled = ((JSONObject) server.createGame(token, server.tournamentId(2), "room", 60).body)
                .getJSONObject("mygame").getString("_id");
        server.call("PUT", "/customer/request/cancel", token, new JSONObject().put("gameId", cancelled).put("reason", "").toString());
        // Signing up a new number with this user's referralId adds the "Referal Amount ADDED 10"
        // row to the logged-in user. The call carries no token because the new user has none yet.
        server.call("POST", "/customer/signup", null, new JSONObject().put("number", AppFlow.number()).put("type", "signup")
                .put("username", "Friend").put("referralCode", UserProfile.referralId).toString());
        // Sent straight to the server, so it appears in the list as a pending "Withdraw Request"
        // row.
        server.call("POST", "/customer/request/withdraw", token, new JSONObject().put("mode", "upi")
                .put("upi", "a@bank").put("amount", "60").toString());

        WalletFragment wallet = openWallet("140", false);

        // The asserted total of 190 matches the 50 deposit plus the 140 winnings checked in
        // openWallet, with the 10 bonus shown separately.
        assertEquals("190", wallet.walletBalanceText.getText().toString());
        assertEquals("50", wallet.depositAmountText.getText().toString());
        assertEquals("10", wallet.bonusAmountText.getText().toString());
        // Loading the wallet must not replace the token stored at login.
        assertEquals(token, SessionManager.getInstance(app).getString("unique_token"));
        wallet.tabLayout.getTabAt(1).view.performClick();
        // Running the main looper lets the tab listener and the list layout finish before
        // visibilities and rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, wallet.allBalanceLayout.getVisibility());
        assertEquals(View.VISIBLE, wallet.transactionLayout.getVisibility());
        // Newest first: the pending withdraw tops the list and the first deposit closes it.
        assertEquals(List.of("Withdraw Request DEDUCTED 60 Pending", "Referal Amount ADDED 10",
                "Entry Fee:Refund withdraw ADDED 10", "Entry Fee:Refund ADDED 50", "Entry Fee: Withdraw DEDUCTED 10",
                "Entry Fee DEDUCTED 50", "Game Won ADDED 190", "Entry Fee DEDUCTED 100", "Cash Deposited ADDED 150"),
                rows(wallet.transactionList));
    }

    @Test
    public void walletChipsFilterAndButtonsOpenTheirScreens() throws Exception {
        deposit(150);
        winGame(100);
        // The extra is left out here, so the wallet is reached through the bottom-bar button.
        WalletFragment wallet = openWallet("190", true);
        wallet.tabLayout.getTabAt(1).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        wallet.chipDeposit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Cash Deposited ADDED 150"), rows(wallet.transactionList));
        wallet.chipRefund.performClick();
        // This is checked without idling, so the chip click must apply the empty state itself.
        assertEquals(View.VISIBLE, wallet.noDataText.getVisibility());
        assertEquals(View.GONE, wallet.transactionList.getVisibility());
        wallet.chipAll.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Deposit, entry fee and game win are the only three rows this setup creates.
        assertEquals(3, rows(wallet.transactionList).size());

        // Report issue on a row opens the screen that loads the "message" fragment.
        wallet.transactionList.getChildAt(0).findViewById(R.id.btn_reportIssue).performClick();
        assertEquals("message", AppFlow.nextStarted().getStringExtra("fragment_to_load"));
        wallet.withdrawButton.performClick();
        assertEquals(WithdrawActivity.class.getName(), AppFlow.nextStarted().getComponent().getClassName());
        wallet.addBalanceButton.performClick();
        assertEquals(DepositActivity.class.getName(), AppFlow.nextStarted().getComponent().getClassName());
        wallet.addCashButton.performClick();
        assertEquals(DepositActivity.class.getName(), AppFlow.nextStarted().getComponent().getClassName());
        wallet.getView().findViewById(R.id.btn_kycVerification).performClick();
        assertEquals(KycActivity.class.getName(), AppFlow.nextStarted().getComponent().getClassName());
    }

    @Test
    public void depositPaysThroughThePaymentAppAndAddsTheBalanceAndTheWalletsRow() throws Exception {
        WalletFragment wallet = openWallet("0", false);
        homeScreen.pause();
        DepositActivity activity = Robolectric.buildActivity(DepositActivity.class).setup().get();
        activity.amountEdit.setText("100");
        activity.nextButton.performClick();

        ShadowActivity.IntentForResult payment = shadowOf(activity).getNextStartedActivityForResult();
        // The payment intent is aimed at a specific app package and must come back under request
        // code 777.
        assertEquals("com.phonepe.app", payment.intent.getPackage());
        assertEquals(777, payment.requestCode);
        // The "data" extra is Base64-encoded JSON holding the amount in hundredths: 100 entered
        // gives 100 × 100 = 10000.
        JSONObject payload = new JSONObject(new String(Base64.getDecoder().decode(payment.intent.getStringExtra("data"))));
        assertEquals(10000, payload.getLong("amount"));

        // Fakes the payment app's reply as a query-style string whose Status=SUCCESS and
        // responseCode=00 mark success.
        shadowOf(activity).receiveResult(payment.intent, Activity.RESULT_OK,
                new Intent().putExtra("response", "txnId=T42&Status=SUCCESS&responseCode=00&providerReferenceId="));
        assertTrue(AppFlow.idleUntil(() -> activity.depositBalanceText.getText().toString().equals("₹ 100"), 10_000));
        assertEquals("Deposit successful", ShadowToast.getTextOfLatestToast());
        // The server's wallet proves the app posted the deposit after the payment succeeded, not
        // just updated its label.
        assertEquals(100, wallet().getDouble("deposit"), 0);

        homeScreen.resume();
        wallet.tabLayout.getTabAt(1).view.performClick();
        assertTrue(AppFlow.idleUntil(() -> rows(wallet.transactionList).equals(List.of("Cash Deposited ADDED 100")), 10_000));
    }

    @Test
    public void depositRefusesBadAmountsAndReportsAFailedPayment() throws Exception {
        DepositActivity activity = Robolectric.buildActivity(DepositActivity.class).setup().get();
        // The bounds are inclusive at 10 and 10000, so 9 and 10001 are the first refused values on
        // each side.
        assertEquals("Please enter amount", depositToast(activity, ""));
        assertEquals("Minimum deposit is 10", depositToast(activity, "9"));
        assertEquals("Maximum deposit is 10000", depositToast(activity, "10001"));
        // None of the refused amounts may start the payment app.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        activity.amountEdit.setText("50");
        activity.nextButton.performClick();
        ShadowActivity.IntentForResult payment = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(payment.intent, Activity.RESULT_OK,
                new Intent().putExtra("response", "txnId=T43&Status=FAILURE"));
        // The condition never holds, so this only spins the looper for about 300 before the toast
        // is read.
        AppFlow.idleUntil(() -> false, 300);
        assertEquals("PaymentFail", ShadowToast.getTextOfLatestToast());
        // A failed payment must leave the server deposit untouched.
        assertEquals(0, wallet().getDouble("deposit"), 0);
    }

    @Test
    public void withdrawSendsTheRequestAndLowersTheWinnings() throws Exception {
        // A stake of 100 wins 190, that is 200 less the 5 % commission, which is the winnings that
        // openWithdraw expects.
        deposit(100);
        winGame(100);
        WithdrawActivity activity = openWithdraw();
        assertEquals("190", activity.winningBalanceText.getText().toString());

        activity.upiEditText.setText("asha.rao@okbank");
        activity.amountEditText.setText("100");
        // Typing an amount fills and shows the amount summary at once, with no button press.
        assertEquals("100", activity.withdrawAmountText.getText().toString());
        assertEquals(View.VISIBLE, activity.withdrawAmountLayout.getVisibility());
        activity.nextButton.performClick();
        assertEquals("₹100", ((TextView) activity.withdrawDialog.findViewById(R.id.rupee)).getText().toString());
        activity.withdrawDialog.findViewById(R.id.btn_proceed).performClick();

        assertTrue(AppFlow.idleUntil(() -> latestDialogHas(R.id.btn_ok), 10_000));
        // 190 winnings less the 100 withdrawn leaves 90, both in AppController.amount and in the
        // server's "withdraw" field.
        assertEquals(90, AppController.amount, 0);
        assertEquals(90, wallet().getDouble("withdraw"), 0);
        assertEquals(token, SessionManager.getInstance(app).getString("unique_token"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(activity.isFinishing());
        // A new WithdrawActivity comes up with the UPI just used, so it is remembered across
        // instances.
        assertEquals("asha.rao@okbank",
                Robolectric.buildActivity(WithdrawActivity.class).setup().get().upiEditText.getText().toString());
    }

    @Test
    public void withdrawRefusesBadInputAndMoreThanTheWinnings() {
        WithdrawActivity activity = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        // The checks run in order: UPI empty, UPI format (a space fails), amount empty, then the
        // 50 to 10000 range.
        assertEquals("Enter UPI number", withdrawToast(activity, "", "100"));
        assertEquals("UPI not valid", withdrawToast(activity, "asha rao", "100"));
        assertEquals("Please enter amount", withdrawToast(activity, "asha@okbank", ""));
        assertEquals("Amount must be between 50.0and10000.0", withdrawToast(activity, "asha@okbank", "49"));
        assertEquals("Amount must be between 50.0and10000.0", withdrawToast(activity, "asha@okbank", "10001"));
        // A lone "." is reported as out of range rather than failing to parse.
        assertEquals("Amount must be between 50.0and10000.0", withdrawToast(activity, "asha@okbank", "."));
        assertNull(activity.withdrawDialog);

        // The input is valid, but setUp zeroed AppController.amount, so 100 exceeds the winnings.
        // The "got it" dialog appears instead of the confirm dialog.
        withdrawToast(activity, "asha@okbank", "100");
        assertTrue(latestDialogHas(R.id.btn_gotIt));
        assertNull(activity.withdrawDialog);
    }

    @Test
    public void withdrawShowsTheServersRefusal() throws Exception {
        deposit(100);
        winGame(100);
        WithdrawActivity activity = openWithdraw();
        // This leaves 190 − 150 = 40 on the server while the open screen still holds 190, so only
        // the server can refuse the 100.
        server.call("POST", "/customer/request/withdraw", token, new JSONObject().put("mode", "upi")
                .put("upi", "a@bank").put("amount", "150").toString());

        activity.upiEditText.setText("asha@okbank");
        activity.amountEditText.setText("100");
        activity.nextButton.performClick();
        activity.withdrawDialog.findViewById(R.id.btn_proceed).performClick();
        assertTrue(AppFlow.idleUntil(() -> "Insufficient winning balance".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertFalse(activity.loader.isShowing());
        // After the refusal the local winnings stay at the screen's 190, and the loader is
        // dismissed.
        assertEquals(190, AppController.amount, 0);
    }

    @Test
    public void kycSendsThePanAndShowsTheNameTheServerKept() throws Exception {
        KycActivity activity = Robolectric.buildActivity(KycActivity.class).setup().get();
        activity.cardNumberEdit.setText("ABCDE1234F");
        // The padded name must come back trimmed in the dialog, as the server kept it.
        activity.nameEdit.setText(" Asha Rao ");
        activity.submitButton.performClick();

        assertTrue(AppFlow.idleUntil(() -> activity.verifiedDialog != null && activity.verifiedDialog.isShowing(), 10_000));
        assertEquals("Asha Rao", ((TextView) activity.verifiedDialog.findViewById(R.id.panName)).getText().toString());
        assertTrue(wallet().getBoolean("verified"));
        assertEquals("ABCDE1234F", wallet().getString("panNumber"));
        activity.verifiedDialog.findViewById(R.id.btn_proceed).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void kycRefusesAMissingOrMalformedPanAndAMissingName() {
        KycActivity activity = Robolectric.buildActivity(KycActivity.class).setup().get();
        assertEquals("Please Enter Card Number", kycToast(activity, "", "Asha Rao"));
        // "ABCD1234F" has only four leading letters, so it fails the PAN format.
        assertEquals("Invalid Pan Card Number", kycToast(activity, "ABCD1234F", "Asha Rao"));
        assertEquals("Please Enter Name", kycToast(activity, "ABCDE1234F", " "));
        // None of the refusals got as far as the progress dialog.
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    @Config(qualifiers = "+h800dp")
    public void historyScreenListsGamesAndChipsFilterThem() throws Exception {
        // The list is shown newest first (ROOM, QUICK, CLASSIC), the reverse of the order the
        // games were played.
        playThreeGames();
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // The adapter fills asynchronously. The extra idle afterwards lays out the three rows
        // before they are read.
        assertTrue(AppFlow.idleUntil(() -> activity.adapter.getItemCount() == 3, 10_000));
        shadowOf(Looper.getMainLooper()).idle();
        // The user's name is expected in the same form AppUtils.displayName gives it.
        String me = AppUtils.displayName(UserProfile.username);
        assertEquals(View.GONE, activity.shimmerLayout.getVisibility());
        assertEquals(expectedHistory("ROOM " + me + " running Rival room running 20 38",
                "QUICK " + me + " Losser Rival quick Winner 10 18",
                "CLASSIC " + me + " Winner Rival classic Losser 50 90"), historyRows(activity.historyList));

        activity.runningChip.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("ROOM"), gameNames(activity.historyList));
        activity.winnerChip.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("CLASSIC"), gameNames(activity.historyList));
        activity.allChip.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("ROOM", "QUICK", "CLASSIC"), gameNames(activity.historyList));
    }

    @Test
    @Config(qualifiers = "+h800dp")
    public void historyTabListsGamesAndChipsFilterThem() throws Exception {
        playThreeGames();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.nav_profile).performClick();
        HistoryFragment[] tab = new HistoryFragment[1];
        // A one-element array lets the lambda assign the fragment it finds; it also waits until
        // all three games have loaded.
        assertTrue(AppFlow.idleUntil(() -> (tab[0] = (HistoryFragment) home.getSupportFragmentManager()
                .findFragmentByTag(HistoryFragment.class.getName())) != null && tab[0].history.size() == 3, 10_000));
        shadowOf(Looper.getMainLooper()).idle();
        String me = AppUtils.displayName(UserProfile.username);
        assertEquals(expectedHistory("ROOM " + me + " running Rival room running 20 38",
                "QUICK " + me + " Losser Rival quick Winner 10 18",
                "CLASSIC " + me + " Winner Rival classic Losser 50 90"), historyRows(tab[0].historyList));
        assertEquals(token, SessionManager.getInstance(app).getString("unique_token"));

        tab[0].chipRunning.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("ROOM"), gameNames(tab[0].historyList));
        tab[0].chipWinner.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("CLASSIC"), gameNames(tab[0].historyList));
        tab[0].chipAll.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("ROOM", "QUICK", "CLASSIC"), gameNames(tab[0].historyList));

        // Leaving for the wallet and coming back reloads the tab. The count must stay at 3, so the
        // reload replaces the list and does not append to it.
        home.findViewById(R.id.nav_wallet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.nav_profile).performClick();
        assertTrue(AppFlow.idleUntil(() -> tab[0].shimmerLayout.getVisibility() == View.GONE, 10_000));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, tab[0].history.size());
        assertEquals(List.of("ROOM", "QUICK", "CLASSIC"), gameNames(tab[0].historyList));
    }

    /**
     * String.valueOf on a double gives, for example, "150.0", so a deposit of 150 uses transaction
     * id "T150.0" and amount "150.0".
     */
    private void deposit(double amount) throws Exception {
        server.call("POST", "/customer/add/deposit", token, new JSONObject().put("transactionId", "T" + amount)
                .put("amount", String.valueOf(amount)).toString());
    }

    /** A room game of the user against a new rival, which the user wins (5 % commission). */
    private void winGame(double stake) throws Exception {
        playGame(2, "room", stake, true);
    }

    /** A game of the user against a new rival in tournament index; won null leaves it running. */
    private void playGame(int index, String type, double stake, Boolean won) throws Exception {
        // A fresh rival for each game, so games never share an opponent.
        String rival = server.createUser(AppFlow.number(), "rival " + type, stake);
        String gameId = ((JSONObject) server.createGame(token, server.tournamentId(index), type, stake).body)
                .getJSONObject("mygame").getString("_id");
        // The rival joining makes the game two-player. Without an uploaded result it stays
        // running, as playThreeGames needs for the room game.
        server.joinGame(rival, gameId);
        if (won != null) {
            server.call("POST", "/customer/upload/image", token, new JSONObject().put("won", won).put("gameId", gameId)
                    .put("imageUrl", "").toString());
        }
    }

    /** Won classic (stake 50), lost quick (stake 10), running room (stake 20), newest last. */
    private void playThreeGames() throws Exception {
        // 100 covers the stakes of all three games: 50 + 10 + 20 = 80.
        deposit(100);
        playGame(0, "classic", 50, true);
        playGame(1, "quick", 10, false);
        playGame(2, "room", 20, null);
    }

    /** The history rows as shown, each with the date the server's updatedAt gives in Indian time. */
    private List<String> historyRows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Only attached children are read, which is why the history tests set a screen height.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(AppFlow.text(row, R.id.tv_gameName) + " " + AppFlow.text(row, R.id.tv_date) + " "
                    + AppFlow.text(row, R.id.tv_userName) + " " + AppFlow.text(row, R.id.tv_status1) + " "
                    + AppFlow.text(row, R.id.tv_playerName) + " " + AppFlow.text(row, R.id.tv_status2) + " "
                    + AppFlow.text(row, R.id.tv_deposit) + " " + AppFlow.text(row, R.id.tv_win));
        }
        return rows;
    }

    private List<String> expectedHistory(String... rows) throws Exception {
        // History entry i supplies the date for the i-th expected row, so rows must be passed in
        // the server's history order.
        JSONArray history = (JSONArray) server.call("GET", "/customer/history", token, null).body;
        // Locale.US keeps the AM/PM marker in English, whatever the default locale of the test
        // JVM.
        DateTimeFormatter indian = DateTimeFormatter.ofPattern("dd-MM-yyyy hh:mm a", Locale.US).withZone(ZoneId.of("Asia/Kolkata"));
        List<String> expected = new ArrayList<>();
        for (String row : rows) {
            String date = indian.format(Instant.parse(history.getJSONObject(expected.size()).getString("updatedAt")));
            // The date goes after the first word, the game name, matching the tv_date position in
            // historyRows.
            expected.add(row.replaceFirst(" ", " " + date + " "));
        }
        return expected;
    }

    private JSONObject wallet() {
        // The server's own wallet for this token, used to check what the app really sent.
        return (JSONObject) server.call("GET", "/customer/wallet", token, null).body;
    }

    /** The wallet tab of the home screen, by the extra the app starts it with or by the bottom-bar button. */
    private WalletFragment openWallet(String winnings, boolean byButton) {
        Intent intent = new Intent(app, HomeActivity.class);
        if (!byButton) intent.putExtra("fragment_to_load", "wallet");
        // Stored in homeScreen so a test can later pause or resume this instance.
        homeScreen = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        HomeActivity home = homeScreen.get();
        if (byButton) home.findViewById(R.id.nav_wallet).performClick();
        WalletFragment[] wallet = new WalletFragment[1];
        // The result of the wait is ignored; the assertion below it gives the failure message if
        // the winnings never arrive.
        AppFlow.idleUntil(() -> (wallet[0] = (WalletFragment) home.getSupportFragmentManager()
                .findFragmentByTag(WalletFragment.class.getName())) != null
                && winnings.equals(wallet[0].winningAmountText.getText().toString()), 10_000);
        assertEquals(winnings, wallet[0].winningAmountText.getText().toString());
        return wallet[0];
    }

    private WithdrawActivity openWithdraw() {
        // Needs winnings of 190, so callers first run deposit(100) and winGame(100). The activity
        // is built from the intent the wallet button started, so it gets the same extras.
        openWallet("190", false).withdrawButton.performClick();
        return Robolectric.buildActivity(WithdrawActivity.class, AppFlow.nextStarted()).setup().get();
    }

    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView status = row.findViewById(R.id.tv_withdrawStatus);
            // The status text is appended only when it is visible, which adds "Pending" to
            // withdraw requests.
            rows.add(AppFlow.text(row, R.id.tv_transaction) + " " + AppFlow.text(row, R.id.tv_added) + " "
                    + AppFlow.text(row, R.id.tv_amount)
                    + (status.getVisibility() == View.VISIBLE ? " " + status.getText() : ""));
        }
        return rows;
    }

    private static List<String> gameNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) names.add(AppFlow.text(list.getChildAt(i), R.id.tv_gameName));
        return names;
    }

    private static String kycToast(KycActivity activity, String pan, String name) {
        activity.cardNumberEdit.setText(pan);
        activity.nameEdit.setText(name);
        activity.submitButton.performClick();
        // This returns the latest toast ever shown, so a click that shows none gives back the
        // previous toast.
        return ShadowToast.getTextOfLatestToast();
    }

    private static String depositToast(DepositActivity activity, String amount) {
        activity.amountEdit.setText(amount);
        activity.nextButton.performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private static String withdrawToast(WithdrawActivity activity, String upi, String amount) {
        activity.upiEditText.setText(upi);
        activity.amountEditText.setText(amount);
        activity.nextButton.performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private static boolean latestDialogHas(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Dialogs are told apart by whether their layout holds the given view id, and a dismissed
        // dialog does not count.
        return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null;
    }
}
