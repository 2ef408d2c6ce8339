/*
 * Click handler for the KYC screen that picks its action by mode. Mode 0 closes the screen. Mode 1
 * reads the name and card number, validates them and, when both pass, sends them in a PUT request
 * and shows the progress dialog. Any other mode closes the verified dialog and the screen.
 * Responses go to KycSuccessListener and ActionRouter, both built with mode 27.
 */
package app.callback;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.kyc.KycSuccessListener;
import app.callbacks.ActionRouter;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.system.ludo.AppController;
import com.system.ludo.KycActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class KycClickListener implements View.OnClickListener
{
    public final int mode;
    public final KycActivity activity;

    public KycClickListener(KycActivity activity, int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        boolean isValid;
        KycSuccessListener kycSuccessListener;
        JSONObject jsonObject;
        ApiKeyRequest jsonObjectRequest;
        Dialog dialog;
        switch (this.mode)
        {
            case 0:
                activity.finish();
                return;

            case 1:

                // The inputs are trimmed, upper-cased and stored on the activity before
                // validation, so the pattern check sees the upper-cased card number.
                activity.name = activity.nameEdit.getText().toString().trim().toUpperCase();
                activity.cardNumber = activity.cardNumberEdit.getText().toString().trim().toUpperCase();
                isValid = true;
                // Each failed check shows its own toast, so an empty name together with a bad card
                // number shows two. isValid only ever goes from true to false.
                if (activity.cardNumber.isEmpty()) {
                    isValid = false;
                    Toast.makeText(activity.activity, "Please Enter Card Number", Toast.LENGTH_SHORT).show();
                } else if (!activity.cardNumber.matches(activity.panPattern)) {
                    isValid = false;
                    Toast.makeText(activity.activity, "Invalid Pan Card Number", Toast.LENGTH_SHORT).show();
                }
                if (activity.name.isEmpty()) {
                    isValid = false;
                    Toast.makeText(activity.activity, "Please Enter Name", Toast.LENGTH_SHORT).show();
                }
                if (isValid) {
                    jsonObject = new JSONObject();
                    try {
                        // The card number is sent as validated (upper-cased); the name as typed.
                        jsonObject.put("panNumber", activity.cardNumber);
                        jsonObject.put("panName", activity.nameEdit.getText().toString().trim());
                        kycSuccessListener = new KycSuccessListener(27,this.activity);
                        // The request goes through the app's shared queue; DefaultRetryPolicy
                        // keeps Volley's default timeout and retry count.
                        jsonObjectRequest = new ApiKeyRequest(
                                activity, Request.Method.PUT, "https://203.0.113.10/customer//update/kyc", jsonObject, kycSuccessListener, new ActionRouter(27, this.activity), 2);
                        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy());
                        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    // The progress dialog appears only for valid input, and only after the request
                    // has been queued.
                    dialog = activity.progressDialog;
                    dialog.show();
                }

                return;

            default:
                dialog = this.activity.verifiedDialog;
                // The screen closes only together with a dialog that exists and is showing;
                // otherwise the tap does nothing.
                if (dialog == null || !dialog.isShowing()) return;

                this.activity.verifiedDialog.dismiss();
                this.activity.finish();
                return;
        }
    }
}
