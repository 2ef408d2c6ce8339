/*
 * Handles the two login-screen buttons: kind 11 checks the typed number, stores it in the session
 * and asks the server for a login code, and kind 12 checks the name and registers the stored
 * number. Both build a JSON body, post it to the same signup endpoint with a type field of login
 * or signup, and hand the answer to listeners that carry the screen flow on. The sign-up branch
 * depends on the login branch having stored the number first.
 */
package app.login.ui;

import android.view.View;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Request;
import com.system.ludo.AppController;
import com.system.ludo.login.LoginActivity;
import com.system.ludo.login.SignUpActivity;

import app.callback.ApiListener;
import app.callback.ApiResponseHandler;
import app.callback.ResponseErrorHandler;
import app.room.GameResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

import session.SessionManager;

/**
 * Click dispatcher of the login screens: 11 LoginActivity "proceed" asks for a login code,
 * 12 SignUpActivity "sign up" registers the number stored by the login screen.
 */
public final class LoginClickListener implements View.OnClickListener {
    public int kind;
    public Object target;

    public LoginClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 11: {
                LoginActivity activity = (LoginActivity) this.target;
                // The trimmed number is kept on the activity field as well as in the session.
                activity.mobileNumber = activity.edt_number.getText().toString().trim();
                // An empty number stops here, before anything is stored or sent.
                if (activity.mobileNumber.isEmpty()) {
                    Toast.makeText(activity, "Please Enter Number", Toast.LENGTH_SHORT).show();
                    return;
                }
                // the OTP screen and the sign-up screen read the number from the session
                SessionManager.getInstance(activity.getApplicationContext()).putString("number", activity.mobileNumber);
                // The progress dialog opens only once the input has passed the check.
                activity.progressDialog.show();
                JSONObject body = new JSONObject();
                try {
                    body.put("number", activity.mobileNumber);
                    // The type field is what separates this request from the sign-up one, which
                    // posts to the same endpoint.
                    body.put("type", "login");
                } catch (JSONException e) {
                    // put throws only for a null key or a non-finite number, neither possible with
                    // these string values, so the exception is rethrown unchecked.
                    throw new RuntimeException(e);
                }
                // 200 opens the OTP screen (ApiResponseHandler 4); 401 opens sign-up
                // (GameResponseListener 1)
                JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://203.0.113.10/customer/signup", body,
                        new ApiResponseHandler(4, activity), new GameResponseListener(1, activity));
                // DefaultRetryPolicy applies Volley's standard timeout and retry count.
                request.setRetryPolicy(new DefaultRetryPolicy());
                // The request goes on the app-wide queue; Volley delivers its answer to the
                // listeners on the main thread.
                AppController.getInstance().addToRequestQueue(request);
                return;
            }
            case 12:
            // Any kind other than 11 is treated as sign-up and needs a SignUpActivity target.
            default: {
                SignUpActivity activity = (SignUpActivity) this.target;
                activity.name = activity.edt_name.getText().toString().trim();
                if (activity.name.isEmpty()) {
                    Toast.makeText(activity, "Please Enter Name", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The referral code is optional and is sent as typed, possibly empty.
                String referralCode = activity.edt_referralCode.getText().toString().trim();
                JSONObject body = new JSONObject();
                try {
                    // The number comes from the session, not the screen; if the login step never
                    // stored it, SessionManager.getString yields an empty string and that is sent.
                    body.put("number", SessionManager.getInstance(activity.getApplicationContext()).getString("number"));
                    body.put("type", "signup");
                    body.put("username", activity.name);
                    body.put("referralCode", referralCode);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                // 200 opens the OTP screen with the server's message (ApiListener 5)
                JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://203.0.113.10/customer/signup", body,
                        new ApiListener(5, activity), new ResponseErrorHandler(5, activity));
                request.setRetryPolicy(new DefaultRetryPolicy());
                AppController.getInstance().addToRequestQueue(request);
            }
        }
    }
}
