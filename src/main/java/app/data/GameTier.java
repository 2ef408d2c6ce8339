/*
 * Reads one game tier from JSON (id, total and an integer commission), defaulting each to empty or
 * zero when its key is absent; a present key of the wrong type throws JSONException.
 */
package app.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class GameTier implements Serializable {
    public String id;
    public int total;
    public int commission;

    public GameTier(JSONObject jsonObject) throws JSONException {
        id = "";
        total = 0;
        commission = 0;
        if (jsonObject.has("_id")) {
            id = jsonObject.getString("_id");
        }
        if (jsonObject.has("name")) {
            jsonObject.getString("name");
        }
        if (jsonObject.has("total")) {
            total = jsonObject.getInt("total");
        }
        if (jsonObject.has("show")) {
            jsonObject.getBoolean("show");
        }
        if (jsonObject.has("commission")) {
            // commission is an int here, whereas GameResult reads it as a double.
            commission = jsonObject.getInt("commission");
        }
    }
}
