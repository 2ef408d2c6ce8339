package app.callback;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.system.ludo.login.OtpVerifyActivity;
import com.system.ludo.login.SignUpActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Error listener of the splash config call (1), the wallet call (2), the OTP verify call (4) and
 * the sign-up call (5).
 */
public final class ResponseErrorHandler implements Response.ErrorListener {
    public int kind;
    public Object target;

    public ResponseErrorHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // used by the payment library copy (RuntimeUtils.kt) to report a failure
    public void clearSession() {
        Log.d("responseError", "clearSession");
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (this.kind) {
            case 1:
            case 2:
                Log.d("responseError", String.valueOf(error));
                return;
            case 4: {
                OtpVerifyActivity activity = (OtpVerifyActivity) this.target;
                activity.progressDialog.dismiss();
                Toast.makeText(activity, serverMessage(error), Toast.LENGTH_SHORT).show();
                return;
            }
            case 5:
                // sign-up refused: the server's reason
                Toast.makeText((SignUpActivity) this.target, serverMessage(error), Toast.LENGTH_SHORT).show();
                return;
            default:
                Log.d("responseError", String.valueOf(error));
        }
    }

    /**
     * The "message" of the server's JSON error body, or a generic text when there is none.
     */
    public static String serverMessage(VolleyError error) {
        String message = "Something went wrong";
        if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
            try {
                message = new JSONObject(new String(error.networkResponse.data, StandardCharsets.UTF_8)).getString("message");
            } catch (JSONException e) {
                Log.d("responseError", e.toString());
            }
        }
        return message;
    }
}
