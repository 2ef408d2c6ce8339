/*
 * Receives Volley JSON responses and errors for several screens and switches on kind to cast the
 * target to the type that call expects. A successful response updates state held in static fields
 * of AppController and UserProfile, and the login token too. It then refreshes the target's views
 * or moves on to the next screen. A JSONException during parsing is rethrown unchecked. An error
 * response is only logged, except that kind 3 first closes the adapter's progress dialog.
 */
package app.callback;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.system.ludo.AppController;
import com.system.ludo.HomeActivity;
import com.system.ludo.login.OtpVerifyActivity;
import com.system.ludo.login.SignUpActivity;

import app.data.AppConfig;
import app.data.UserProfile;
import app.data.WithdrawalRequest;
import app.room.TournamentAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import session.SessionManager;

/**
 * The kind picks the call and the target type: 0 the splash config (SplashActivity), 1 the wallet
 * (WalletFragment), 3 the tournament fetch error (TournamentAdapter), 4 the OTP verify
 * (OtpVerifyActivity), 5 the sign-up (SignUpActivity).
 */
public final class ApiListener implements Response.Listener, Response.ErrorListener {
    /**
     * Kind and target must agree, because a mismatch fails with a ClassCastException at the
     * handler's cast.
     */
    public int kind;
    public Object target;

    public ApiListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResponse(Object response) {
        // A response that isn't a JSONObject throws here, before any case runs.
        JSONObject jsonObject = (JSONObject) response;
        try {
            switch (this.kind) {
                case 0:
                    // the constructor stores the config in static fields
                    new AppConfig(jsonObject);
                    return;
                case 1: {
                    WalletFragment fragment = (WalletFragment) this.target;
                    Log.d("walletResponse", jsonObject.toString());
                    UserProfile profile = new UserProfile(jsonObject);
                    // Balance gets the deposit part and amount the withdrawable part, and the text
                    // lines below read both, so they must be set first.
                    AppController.balance = profile.deposit;
                    AppController.amount = profile.withdraw;
                    // Clearing before refilling keeps a repeated fetch from duplicating rows, and
                    // a response without "transactions" leaves the list empty and shows the
                    // no-data text.
                    fragment.transactions.clear();
                    if (jsonObject.has("transactions")) {
                        JSONArray array = jsonObject.getJSONArray("transactions");
                        for (int i = 0; i < array.length(); i++) {
                            fragment.transactions.add(new WithdrawalRequest(array.getJSONObject(i)));
                        }
                    }
                    fragment.adapter.notifyDataSetChanged();
                    if (fragment.transactions.isEmpty()) {
                        fragment.noDataText.setVisibility(View.VISIBLE);
                        fragment.transactionList.setVisibility(View.GONE);
                    } else {
                        fragment.noDataText.setVisibility(View.GONE);
                        fragment.transactionList.setVisibility(View.VISIBLE);
                    }
                    // The wallet total is the sum of both parts, for example 150 + 50.5 gives
                    // "200.5".
                    fragment.walletBalanceText.setText(amountText(AppController.balance + AppController.amount));
                    fragment.depositAmountText.setText(amountText(AppController.balance));
                    fragment.winningAmountText.setText(amountText(AppController.amount));
                    fragment.bonusAmountText.setText(String.valueOf(UserProfile.referralEarning));
                    return;
                }
                case 4: {
                    OtpVerifyActivity activity = (OtpVerifyActivity) this.target;
                    // A missing "token" throws here, before anything is saved or any screen
                    // changes.
                    String token = jsonObject.getString("token");
                    SessionManager sessionManager = SessionManager.getInstance(activity.getApplicationContext());
                    // The token is written to the session as well as to AppController, so both
                    // places hold the same value.
                    sessionManager.putString("unique_token", token);
                    // every authorized request reads its header from here
                    AppController.getInstance().currentUser = token;
                    // The instance is discarded, and the lines below read UserProfile's fields
                    // statically, so they depend on this call having set them.
                    new UserProfile(jsonObject.getJSONObject("user"));
                    // the home header and the stake checks read the balance from here
                    AppController.balance = UserProfile.deposit;
                    AppController.amount = UserProfile.withdraw;
                    sessionManager.putString("username", UserProfile.username);
                    // Dismissing before finish keeps the dialog from being left attached to a
                    // finished activity.
                    activity.progressDialog.dismiss();
                    Intent intent = new Intent(activity, HomeActivity.class);
                    // NEW_TASK | CLEAR_TASK drops the login screens from the back stack
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                    return;
                }
                case 5: {
                    SignUpActivity activity = (SignUpActivity) this.target;
                    activity.startActivity(new Intent(activity, OtpVerifyActivity.class));
                    // The OTP screen has already been started when "message" is read, so a missing
                    // message throws after the screen change.
                    Toast.makeText(activity, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    return;
                }
                default:
                    // Kinds with no case here, 3 among them, only log the body on success.
                    Log.d("apiResponse", jsonObject.toString());
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (this.kind) {
            case 3: {
                TournamentAdapter adapter = (TournamentAdapter) this.target;
                Dialog dialog = adapter.progressDialog;
                // The dialog may never have been created or may already be closed.
                if (dialog != null && dialog.isShowing()) {
                    adapter.progressDialog.dismiss();
                }
                Log.d("tournamentError", String.valueOf(error));
                return;
            }
            default:
                Log.d("apiError", String.valueOf(error));
        }
    }

    // whole amounts without ".0", as the wallet screen shows them
    private static String amountText(double value) {
        // A remainder of zero means no fraction, so 200.0 prints "200" while 200.5 keeps its
        // decimals.
        if (value % 1 == 0)
            return String.valueOf((int) value);
        return String.valueOf(value);
    }
}
