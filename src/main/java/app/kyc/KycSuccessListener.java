/*
 * Turns Volley answers into screen updates for three screens and reports failures for two others,
 * with kind choosing the branch and target holding the screen or fragment that branch casts to.
 * Success answers refresh the static profile and wallet values, refill the game history list, or
 * confirm a KYC update. Error answers close a loader and log or toast the server's message. A
 * JSONException while reading an answer is rethrown unchecked, so it leaves onResponse instead of
 * being handled there.
 */
package app.kyc;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.system.ludo.AppController;
import com.system.ludo.DepositActivity;
import com.system.ludo.KycActivity;
import com.system.ludo.R;
import com.system.ludo.SearchingActivity;
import com.system.ludo.WithdrawActivity;

import app.callback.HistoryFragment;
import app.callback.ResponseErrorHandler;
import app.data.GameResult;
import app.data.UserProfile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listeners numbered like ActionRouter and ComponentHolder: 25 deposit added (DepositActivity),
 * 26 history (HistoryFragment), 27 KYC updated (KycActivity); error listeners 28 search cancel
 * (SearchingActivity) and 29 withdraw (WithdrawActivity).
 */
public final class KycSuccessListener implements Response.Listener, Response.ErrorListener {
    /**
     * Selects the branch in both callbacks; it must match the type of target, since each branch
     * casts target without checking.
     */
    public int kind;
    public Object target;

    public KycSuccessListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResponse(Object response) {
        try {
            switch (this.kind) {
                case 25: {
                    DepositActivity activity = (DepositActivity) this.target;
                    UserProfile profile = new UserProfile((JSONObject) response);
                    // The UserProfile constructor fills static fields, which is why the display
                    // below reads deposit through the class; balance mirrors the deposit wallet
                    // and amount the withdrawable one.
                    AppController.balance = profile.deposit;
                    AppController.amount = profile.withdraw;
                    // the wallet tab reloads its transactions on resume
                    AppController.flag = true;
                    Toast.makeText(activity, "Deposit successful", Toast.LENGTH_SHORT).show();
                    double deposit = UserProfile.deposit;
                    // A whole amount is shown without its fraction: 250.0 gives "250" after the
                    // currency string, while 250.5 stays "250.5".
                    if ((deposit % 1) == 0) {
                        activity.depositBalanceText.setText(activity.getResources().getString(R.string.rs1) + " " + (int) deposit);
                    } else {
                        activity.depositBalanceText.setText(activity.getResources().getString(R.string.rs1) + " " + deposit);
                    }
                    return;
                }
                case 26: {
                    HistoryFragment fragment = (HistoryFragment) this.target;
                    JSONArray array = (JSONArray) response;
                    Log.d("HistoryResponse", array.toString());
                    // The placeholder animation stops and hides before the list or the empty text
                    // is shown.
                    fragment.shimmerLayout.stopShimmer();
                    fragment.shimmerLayout.setVisibility(View.GONE);
                    // Clearing first makes each answer replace the list rather than append to it,
                    // so a repeated fetch shows no duplicates.
                    fragment.history.clear();
                    for (int i = 0; i < array.length(); i++) {
                        // An element that is not a JSON object throws here, leaving the list
                        // partly filled and the adapter not yet told.
                        fragment.history.add(new GameResult(array.getJSONObject(i)));
                    }
                    // The adapter is told once, after the whole list is built.
                    fragment.adapter.notifyDataSetChanged();
                    // An empty array hides the list and shows the no-data text instead.
                    if (fragment.history.isEmpty()) {
                        fragment.historyList.setVisibility(View.GONE);
                        fragment.noDataText.setVisibility(View.VISIBLE);
                    } else {
                        fragment.historyList.setVisibility(View.VISIBLE);
                        fragment.noDataText.setVisibility(View.GONE);
                    }
                    return;
                }
                case 27:
                // Any kind other than 25 and 26 lands here, so such a listener needs a KycActivity
                // target.
                default: {
                    KycActivity activity = (KycActivity) this.target;
                    activity.progressDialog.dismiss();
                    // The object is discarded; only the static profile values its constructor sets
                    // are kept.
                    new UserProfile((JSONObject) response);
                    activity.showPanVerifiedDialog();
                }
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (this.kind) {
            case 28: {
                SearchingActivity activity = (SearchingActivity) this.target;
                Dialog dialog = activity.loader;
                // The loader may be absent or already closed, so it is dismissed only while
                // showing; the withdraw branch dismisses without this check, so its loader has to
                // exist.
                if (dialog != null && dialog.isShowing()) {
                    activity.loader.dismiss();
                }
                Log.d("cancelError", String.valueOf(error));
                return;
            }
            case 29: {
                WithdrawActivity activity = (WithdrawActivity) this.target;
                activity.loader.dismiss();
                // The toast text comes from ResponseErrorHandler.serverMessage applied to the
                // error.
                Toast.makeText(activity, ResponseErrorHandler.serverMessage(error), Toast.LENGTH_SHORT).show();
                return;
            }
            // Every other kind, 25 to 27 included, only logs the error.
            default:
                Log.d("requestError", String.valueOf(error));
        }
    }
}
