/*
 * Success callback for a notify request from RoomCodeActivity: it logs the body, closes the loader
 * if it is showing and shows a confirmation toast. Errors are ignored here, so a failure leaves
 * the loader as it is.
 */
package app.callback;

import android.app.Dialog;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.system.ludo.RoomCodeActivity;

import org.json.JSONObject;

public final class NotifyUserCallback implements Response.ErrorListener, Response.Listener {
    public final RoomCodeActivity activity;

    public NotifyUserCallback(RoomCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject jSONObject = (JSONObject) response;
        Log.d("notifyUser", jSONObject.toString());
        RoomCodeActivity activity = this.activity;
        Dialog dialog = activity.loader;
        if (dialog != null && dialog.isShowing()) {
            activity.loader.dismiss();
        }
        // The body's content is not checked; any successful response counts as sent.
        Toast.makeText(activity.activity, "Notification successfully send", Toast.LENGTH_SHORT).show();
    }
}
