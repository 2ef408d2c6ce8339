/*
 * Drives the two steps of a UPI withdrawal on the withdraw screen, chosen by the action number.
 * Action 1 reads the trimmed UPI id and amount into the activity's pending fields and validates
 * them in order. If they pass, it opens a confirm dialog whose proceed button gets a new listener
 * with action 0. Action 0 rereads the fields, posts them as JSON to the withdraw endpoint, shows
 * the loader and closes the confirm dialog. Any other action finishes the activity.
 */
package app.callback;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.data.AppConfig;
import app.data.UserProfile;
import app.kyc.KycSuccessListener;
import session.SessionManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.system.ludo.AppController;
import com.system.ludo.R;
import com.system.ludo.WithdrawActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class WithdrawClickListener implements View.OnClickListener
{
    public final int action ;
    public final WithdrawActivity activity ;

    public WithdrawClickListener(WithdrawActivity activity, int action)
    {
        this.action = action ;
        this.activity = activity ;
    }
    @Override
    public void onClick(View v)
    {
        switch (action)
        {
            case 0:
                {
                    SessionManager sessionManager = SessionManager.from(activity.getApplicationContext());
                    sessionManager.getString("unique_token");

                    // The fields are read again here, so the values sent are those in the inputs
                    // when confirm is pressed, not those checked by action 1.
                    activity.pendingUpiId = String.valueOf(activity.upiEditText.getText()).trim();
                    activity.pendingAmount = String.valueOf(activity.amountEditText.getText()).trim();

                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("mode", "upi");
                        jsonObject.put("upi", activity.pendingUpiId);
                        // The amount is sent as the trimmed text string, not as a number.
                        jsonObject.put("amount", activity.pendingAmount);
                        // The listeners get codes 2 and 29 with the activity, and the request mode
                        // is 7.
                        ApiKeyRequest requestForm = new ApiKeyRequest(activity, Request.Method.POST, "https://203.0.113.10/customer/request/withdraw", jsonObject,new ApiResponseHandler(2, activity), new KycSuccessListener(29,activity),7);
                        requestForm.setRetryPolicy(new DefaultRetryPolicy());
                        AppController.getInstance().addToRequestQueue(requestForm);
                    } catch (JSONException e) {
                        // On a JSON failure the loader is dismissed and the error is rethrown
                        // unchecked, so the loader.show below never runs.
                        activity.loader.dismiss();

                        throw new RuntimeException(e);

                    }
                    // Volley delivers the response later on the main thread, so the loader is
                    // showing before any callback can run.
                    activity.loader.show();
                    if (activity.withdrawDialog != null && activity.withdrawDialog.isShowing())
                        activity.withdrawDialog.dismiss();
                }
                break ;
            default :
                WithdrawActivity instance = activity ;

                instance.finish();
                break ;
            case 1 :
                 WithdrawActivity activityInstance = activity ;
                 {
                     activityInstance.pendingUpiId = String.valueOf(activity.upiEditText.getText()).trim();
                     activityInstance.pendingAmount = String.valueOf(activity.amountEditText.getText()).trim();

                     boolean isValid = true;

                     // Checks stop at the first failure, each with its own toast, in this order:
                     // empty UPI, UPI format, empty amount, amount range, then balance.
                     if (activityInstance.pendingUpiId.isEmpty()) {
                         Toast.makeText(activityInstance.activity, "Enter UPI number", Toast.LENGTH_SHORT).show();
                         isValid = false;
                     } else if (!activityInstance.pendingUpiId.matches("^[a-zA-Z0-9._-]+@[a-zA-Z]+$")) {
                         Toast.makeText(activityInstance.activity, "UPI not valid", Toast.LENGTH_SHORT).show();
                         isValid = false;
                     } else if (activityInstance.pendingAmount.isEmpty()) {
                         Toast.makeText(activityInstance.activity, "Please enter amount", Toast.LENGTH_SHORT).show();
                         isValid = false;
                     } else {
                         double enteredAmount;
                         try {
                             enteredAmount = Double.parseDouble(activityInstance.pendingAmount);
                         } catch (NumberFormatException e) {
                             // Text that is no number, such as a lone ".", fails the range check.
                             enteredAmount = -1;
                         }
                         // Both bounds are inclusive. Example: with limits 100 and 5000, entries
                         // of 100 or 5000 pass and 99.5 fails.
                         if (enteredAmount < AppConfig.withdrawAmount || enteredAmount > AppConfig.maxWithdrawal) {
                             Toast.makeText(activityInstance.activity, "Amount must be between " + AppConfig.withdrawAmount + "and" + AppConfig.maxWithdrawal, Toast.LENGTH_SHORT).show();
                             isValid = false;
                         } else if (enteredAmount > UserProfile.withdraw) {
                             final Dialog dialog = new Dialog(activityInstance.activity, R.style.dialog);
                             dialog.setContentView(R.layout.dialog_insufficient_balance);

                             TextView gotItButton = dialog.findViewById(R.id.btn_gotIt);
                             TextView addToWalletButton = dialog.findViewById(R.id.btn_addToWallet);

                             addToWalletButton.setOnClickListener(new DialogClickListener(activityInstance,dialog,1));
                             gotItButton.setOnClickListener(new DialogClickListener(activityInstance,dialog,2));

                             dialog.show();
                             isValid = false;
                         }
                     }

                     if (isValid) {
                         // The dialog is stored on the activity so that action 0 can dismiss it
                         // after queuing the request.
                         activityInstance.withdrawDialog = new Dialog(activityInstance, R.style.dialog);
                         activityInstance.withdrawDialog.setContentView(R.layout.dialog_confirm_withdraw);

                         TextView withdrawAmount = activityInstance.withdrawDialog.findViewById(R.id.rupee);
                         Button confirm = activityInstance.withdrawDialog.findViewById(R.id.btn_proceed);

                         // Shows the currency string resource followed by the raw entered text,
                         // such as "250".
                         withdrawAmount.setText(activityInstance.getResources().getString(R.string.rs1) + activityInstance.pendingAmount);

                         confirm.setOnClickListener(new WithdrawClickListener(activityInstance,0));

                         activityInstance.withdrawDialog.show();
                     }
                 }
                break ;

        }

    }



}
