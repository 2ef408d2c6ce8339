package app.callback;

import android.app.Dialog;
import android.util.Log;

import app.data.ActiveGame;

import com.system.ludo.RoomCodeActivity;

import org.json.JSONObject;

public final class GameDetailCallback implements l1.o, l1.p_2 {
    public final RoomCodeActivity activity;

    public GameDetailCallback(RoomCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void g(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        Log.e("abc", "dataFetch");
        Log.d("gameDetailResponse", jsonObject.toString());
        // The new object is not kept here; it is built before updatePlayerName runs.
        new ActiveGame(jsonObject);
        activity.updatePlayerName();
    }

    @Override
    public final void o(l1.r_2 error) {
        RoomCodeActivity activity = this.activity;
        // Only the error path dismisses the loader; success leaves it as it is.
        Dialog dialog = activity.loader;
        if (dialog != null && dialog.isShowing()) {
            activity.loader.dismiss();
        }
    }
}
