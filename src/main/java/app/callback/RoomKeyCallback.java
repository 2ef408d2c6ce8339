/*
 * Reads the first entry of a JSON array response into RoomCodeActivity, storing its "url" value in
 * userName and its "key" value in imageUrl. Errors are ignored.
 */
package app.callback;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.system.ludo.RoomCodeActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RoomKeyCallback implements Response.Listener, Response.ErrorListener {
    public final RoomCodeActivity activity;

    public RoomKeyCallback(RoomCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
    }

    @Override
    public final void onResponse(Object response) {
        JSONArray jSONArray = (JSONArray) response;
        RoomCodeActivity activity = this.activity;
        try {
            // An empty array, or an entry missing either key, throws a JSONException that is
            // rethrown unchecked; if only "key" is missing, userName has already been set.
            JSONObject jSONObject = jSONArray.getJSONObject(0);
            activity.userName = jSONObject.getString("url");
            activity.imageUrl = jSONObject.getString("key");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
