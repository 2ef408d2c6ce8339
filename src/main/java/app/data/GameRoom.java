/*
 * Builds a room from JSON: id, type, amount, player usernames and one userId, with empty or zero
 * defaults for missing keys. Unlike GameResult, JSON errors go on to the caller.
 */
package app.data;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GameRoom implements Serializable {
    public final ArrayList players;
    public String gameId;
    public String type;
    public String userId;
    public double amount;

    public GameRoom(JSONObject jsonObject) throws JSONException {
        gameId = "";
        type = "";
        userId = "";
        amount = 0.0;
        players = new ArrayList<>();
        if (jsonObject.has("_id")) {
            gameId = jsonObject.getString("_id");
        }
        if (jsonObject.has("type")) {
            type = jsonObject.getString("type");
        }
        if (jsonObject.has("status")) {
            jsonObject.getString("status");
        }
        if (jsonObject.has("roomId")) {
            jsonObject.getString("roomId");
        }
        if (jsonObject.has("amount")) {
            amount = jsonObject.getDouble("amount");
        }
        if (jsonObject.has("users")) {
            JSONArray usersArray = jsonObject.getJSONArray("users");
            for (int i = 0; i < usersArray.length(); i++) {
                if (usersArray.getJSONObject(i).has("userId")) {
                    // userId is overwritten by every entry that has one, so it ends as the last;
                    // users [{userId: a}, {userId: b}] gives b.
                    userId = usersArray.getJSONObject(i).getString("userId");
                }
            }
        }
        if (jsonObject.has("players")) {
            JSONArray playersArray = jsonObject.getJSONArray("players");
            for (int i = 0; i < playersArray.length(); i++) {
                // Every players entry needs a username, otherwise the constructor throws.
                players.add(playersArray.getJSONObject(i).getString("username"));
            }
        }
    }
}
