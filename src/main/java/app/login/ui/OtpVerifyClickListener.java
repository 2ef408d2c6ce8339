/*
 * Handles the buttons of the OTP screen through one listener class chosen by an action code: going
 * back to login, submitting the entered code, or asking the server for a new code and restarting
 * the resend countdown. The submit and resend paths show the activity's progress dialog before
 * starting their work.
 */
package app.login.ui;

import android.content.Intent;
import android.view.View;

import com.system.ludo.AppController;
import com.system.ludo.login.LoginActivity;
import com.system.ludo.login.OtpVerifyActivity;

import app.callback.ApiResponseHandler;
import app.callback.RoomCountDownTimer;

import app.room.GameResponseListener;

import com.android.volley.DefaultRetryPolicy;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Request;

import session.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class OtpVerifyClickListener implements View.OnClickListener {
    // 0 goes back to login, 1 submits the OTP, any other value requests a new OTP.
    public final int action;
    public final OtpVerifyActivity activity;

    public OtpVerifyClickListener(OtpVerifyActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        OtpVerifyActivity activity = this.activity;
        switch (i) {
            case 0:
                // Uses the activity's stored activity reference as the Intent's context; the OTP
                // screen is not finished here.
                activity.startActivity(new Intent(activity.activity, LoginActivity.class));
                return;
            case 1:
                // A JSONException while building the submit request is rethrown unchecked, since
                // onClick cannot declare it.
                try {
                    activity.progressDialog.show();
                    activity.submitOtp();
                    return;
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            default:
                activity.progressDialog.show();
                // The number saved in the session becomes the body field "number", alongside type
                // "login".
                String number = SessionManager.getInstance(activity.getApplicationContext()).getString("number");
                JSONObject body = new JSONObject();
                try {
                    body.put("number", number);
                    body.put("type", "login");
                    // ApiResponseHandler with code 5 receives the success response and
                    // GameResponseListener with code 2 the error, each holding the activity.
                    JsonObjectRequest request = new JsonObjectRequest(
                            Request.Method.POST,
                            "https://203.0.113.10/customer/signup",
                            body,
                            new ApiResponseHandler(5, activity),
                            new GameResponseListener(2, activity)
                    );
                    // Applies Volley's default timeout and retry settings.
                    request.setRetryPolicy(new DefaultRetryPolicy());
                    AppController.getInstance().addToRequestQueue(request);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                // Starts right after queueing, without waiting for the response; resendSeconds is
                // in seconds, so 30 gives a 30000 ms countdown. A JSONException above throws
                // before this line, so no countdown starts in that case.
                new RoomCountDownTimer(activity, activity.resendSeconds * 1000, 2).start();
        }
    }
}
