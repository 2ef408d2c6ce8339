/*
 * Builds one bet entry from JSON: amount, type and its players' usernames, with empty or zero
 * defaults for missing keys.
 */
package app.data;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BetRecord implements Serializable {
    public String type;
    public double amount;
    public final ArrayList players;

    public BetRecord(JSONObject jsonObject) throws JSONException {
        type = "";
        amount = 0.0;
        players = new ArrayList<>();
        if (jsonObject.has("amount")) {
            amount = jsonObject.getDouble("amount");
        }
        if (jsonObject.has("type")) {
            type = jsonObject.getString("type");
        }
        if (jsonObject.has("players")) {
            JSONArray playersArray = jsonObject.getJSONArray("players");
            for (int i = 0; i < playersArray.length(); i++) {
                // Unlike GameRoom, player entries without a username are skipped instead of
                // throwing; an entry that is not an object still throws JSONException.
                if (playersArray.getJSONObject(i).has("username")) {
                    players.add(playersArray.getJSONObject(i).getString("username"));
                }
            }
        }
    }
}
