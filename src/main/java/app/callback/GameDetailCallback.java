/*
 * Receives game details for RoomCodeActivity, builds an ActiveGame from the JSON and then asks the
 * activity to refresh the player name. A failure only closes the loader, with no message to the
 * user.
 */
package app.callback;

import android.app.Dialog;
import android.util.Log;

import app.data.ActiveGame;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.system.ludo.RoomCodeActivity;

import org.json.JSONObject;

public final class GameDetailCallback implements Response.ErrorListener, Response.Listener {
    public final RoomCodeActivity activity;

    public GameDetailCallback(RoomCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        Log.e("abc", "dataFetch");
        Log.d("gameDetailResponse", jsonObject.toString());
        // The new object is not kept, so only what the ActiveGame constructor stores outlives this
        // line; updatePlayerName runs after it.
        new ActiveGame(jsonObject);
        activity.updatePlayerName();
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        RoomCodeActivity activity = this.activity;
        Dialog dialog = activity.loader;
        if (dialog != null && dialog.isShowing()) {
            activity.loader.dismiss();
        }
    }
}
