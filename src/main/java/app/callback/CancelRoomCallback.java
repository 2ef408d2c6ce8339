/*
 * Handles the result of room requests made from RoomCodeActivity. Success closes the loader and
 * copies the deposit and withdraw figures from the response into AppController's cached balance
 * and amount. It then raises the reload flag, closes the room screen and empties the shared player
 * list. The mode matters only on error: 1 closes the progress dialog and logs, 2 closes the loader
 * and shows a toast, and any other mode stays silent.
 */
package app.callback;

import android.app.Dialog;
import android.util.Log;
import android.widget.Toast;

import app.data.ActiveGame;
import app.data.UserProfile;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.system.ludo.AppController;
import com.system.ludo.RoomCodeActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Success always refreshes the cached wallet from the response; errors are handled in modes 1
 * (upload) and 2 (notify).
 */
public final class CancelRoomCallback implements Response.Listener, Response.ErrorListener {
    public final int mode;
    public final RoomCodeActivity activity;

    public CancelRoomCallback(RoomCodeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        RoomCodeActivity activity = this.activity;
        JSONObject jsonObject = (JSONObject) response;
        Dialog dialog = activity.loader;
        // Guards against a loader that was never created or is already closed.
        if (dialog != null && dialog.isShowing()) {
            activity.loader.dismiss();
        }
        Log.e("cancel Api", jsonObject.toString());
        try {
            // A body that UserProfile can't parse is rethrown unchecked here, so the screen does
            // not finish and the players remain.
            UserProfile mainDashboard = new UserProfile(jsonObject);
            AppController.balance = mainDashboard.deposit;
            AppController.amount = mainDashboard.withdraw;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // The flag is raised only after both cached values are written, and before the screen
        // closes.
        AppController.reloadNeeded = true;
        activity.finish();
        ActiveGame.players.clear();
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (this.mode) {
            case 1:
                RoomCodeActivity activity = this.activity;
                // Mode 1 closes progressDialog, not loader, so a loader that is open stays open.
                Dialog dialog = activity.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                Log.e("error", String.valueOf(error));
                break;
            case 2:
                // A failed notify closes its loader and says so.
                if (this.activity.loader != null && this.activity.loader.isShowing()) {
                    this.activity.loader.dismiss();
                }
                Toast.makeText(this.activity.activity, "Notification not send", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
