/*
 * Parses the splash home response into tournament ids kept in static AppController fields, which
 * AppUtils.intToString later reads back for game type 1, 2 or any other. onResponse walks the
 * tournaments array in order, and onErrorResponse only logs.
 */
package app.callback;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.system.ludo.AppController;
import com.system.ludo.SplashActivity;

import app.data.GameTier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listener and error listener of the splash home call. The tournament ids are stored by list
 * index, as the home screen's refresh does: 0 classic, 1 quick, 2 and up the room tournament.
 */
public final class SplashResponseHandler implements Response.Listener, Response.ErrorListener {
    public int kind;
    public SplashActivity activity;

    public SplashResponseHandler(SplashActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        Log.d("homeResponse", jsonObject.toString());
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("tournaments");
            for (int index = 0; index < jsonArray.length(); index++) {
                GameTier gameTier = new GameTier(jsonArray.getJSONObject(index));
                // With more than three entries, each later one overwrites count and phone, so the
                // last entry wins; for example, four entries leave phone set from index 3.
                if (index == 0)
                    AppController.token = gameTier.id;
                else if (index == 1)
                    AppController.userId = gameTier.id;
                else {
                    AppController.count = gameTier.total;
                    AppController.phone = gameTier.id;
                }
            }
        } catch (JSONException e) {
            // A missing tournaments array or a malformed entry escapes as an unchecked exception
            // instead of being skipped.
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.d("homeError", String.valueOf(error));
    }
}
