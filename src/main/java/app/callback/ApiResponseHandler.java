/*
 * Volley callback that sends a request's result to the screen that made it, choosing the follow-up
 * work by an integer mode. The constructor fixes mode and target together. The target must be the
 * type that mode expects, since each branch casts it: mode 1 a SearchingActivity, 2 a
 * WithdrawActivity, 4 a LoginActivity, and any other mode an OtpVerifyActivity. Errors in every
 * mode but 0 go to a TournamentAdapter; mode 0 ignores them.
 */
package app.callback;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import app.data.ActiveGame;
import app.data.UserProfile;
import app.room.TournamentAdapter;
import session.SessionManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.system.ludo.AppController;
import com.system.ludo.R;
import com.system.ludo.SearchingActivity;
import com.system.ludo.WithdrawActivity;
import com.system.ludo.login.LoginActivity;
import com.system.ludo.login.OtpVerifyActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiResponseHandler implements Response.ErrorListener, Response.Listener {
    public final int mode;
    public final Object target;

    public ApiResponseHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onResponse(Object response) {
        // Every mode passes the body straight to handleResponse, where the mode selects the work;
        // the response must be a JSONObject or the cast throws.
        switch (this.mode) {
            case 2:
                handleResponse((JSONObject) response);
                break;
            case 1:
                handleResponse((JSONObject) response);
                break;
            case 4:
                handleResponse((JSONObject) response);
                break;
            default:
                handleResponse((JSONObject) response);
                break;
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (this.mode) {
            // Mode 0 drops the error with no feedback; ProfileClickListener uses this mode as the
            // error listener for its status request.
            case 0:
                break;
            default:
                // Any other mode needs the target to be a TournamentAdapter; its progress dialog
                // is closed before the running dialog is shown.
                TournamentAdapter adapter = (TournamentAdapter) this.target;
                adapter.progressDialog.dismiss();
                TournamentAdapter.showRunningDialog(adapter);
                break;
        }
    }

    public final void handleResponse(JSONObject response) {
        switch (this.mode) {
            case 1:
                SearchingActivity searchingActivity = (SearchingActivity) this.target;
                Dialog loder = searchingActivity.loader;
                // The loader may be null or already closed, so it is dismissed only while showing.
                if (loder != null && loder.isShowing()) {
                    searchingActivity.loader.dismiss();
                }
                try {
                    Log.e("withdrawApi", response.toString());
                    // If UserProfile can't parse the body, the JSONException is rethrown
                    // unchecked, and the cached wallet, the reload flag and the player list stay
                    // as they were.
                    UserProfile mainDashboard = new UserProfile(response);
                    AppController.balance = mainDashboard.deposit;
                    AppController.amount = mainDashboard.withdraw;
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                // The reload flag is raised only after the cached balance and amount are in place;
                // then the searching screen closes and the shared player list is emptied.
                AppController.reloadNeeded = true;
                searchingActivity.finish();
                ActiveGame.players.clear();
                break;
            case 2:
                WithdrawActivity withdrawActivity = (WithdrawActivity) this.target;
                // The entered UPI id is saved to the session under "upiid" only once the server
                // has answered with success.
                SessionManager.getInstance(withdrawActivity.getApplicationContext()).putString("upiid", withdrawActivity.pendingUpiId);
                Log.d("withdrawResponse", String.valueOf(response));
                withdrawActivity.loader.dismiss();
                Dialog dialog = new Dialog(withdrawActivity, R.style.dialog);
                dialog.setContentView(R.layout.dialog_transaction_success);
                ((TextView) dialog.findViewById(R.id.btn_ok)).setOnClickListener(new DialogClickListener(withdrawActivity, dialog, 0));
                // The cached amount is reduced locally instead of refetched: with amount 500 and
                // pendingAmount "120" it becomes 380. A non-numeric pending amount makes
                // parseDouble throw after the loader has closed but before the dialog shows.
                AppController.amount -= Double.parseDouble(withdrawActivity.pendingAmount);
                dialog.show();
                break;
            case 4:
                Log.d("LoginResponse", String.valueOf(response));

                LoginActivity loginActivity = (LoginActivity) this.target;
                loginActivity.progressDialog.dismiss();
                try {
                    // The OTP screen starts before "message" is read, so a response without that
                    // key still navigates and then throws.
                    loginActivity.startActivity(new Intent(loginActivity.activity, OtpVerifyActivity.class));
                    Toast.makeText(loginActivity.activity, response.getString("message"), Toast.LENGTH_SHORT).show();

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                break;
            default:
                Log.d("LoginResponse", String.valueOf(response));

                OtpVerifyActivity otpActivity = (OtpVerifyActivity) this.target;
                otpActivity.progressDialog.dismiss();
                try {

                    // Only the server's message is shown here; this branch starts no screen.
                    Toast.makeText(otpActivity.activity, response.getString("message"), Toast.LENGTH_SHORT).show();

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

                break;
        }
    }
}
