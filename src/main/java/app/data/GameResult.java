/*
 * Turns a game result JSON object into status, type, winner, updatedAt, the users' usernames, the
 * stake and a payout net of a commission percentage. Every field starts as an empty string or
 * zero, so none is null. JSON errors are caught and printed rather than thrown.
 */
package app.data;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GameResult implements Serializable {
    public String status;
    public String updatedAt;
    public String type;
    public final ArrayList usernames;
    public String winner;
    public double amount;
    public double netAmount;

    public GameResult(JSONObject jsonObject) {
        status = "";
        updatedAt = "";
        type = "";
        winner = "";
        amount = 0.0;
        netAmount = 0.0;
        usernames = new ArrayList<>();
        try {
            if (jsonObject.has("amount")) {
                amount = jsonObject.getDouble("amount");
                // The payout base is twice the stake.
                double doubleValue = amount * 2.0;
                // Without a commission netAmount stays 0. Example: amount 100 and commission 10
                // give 200 − 20 = 180.
                if (jsonObject.has("commission")) {
                    // Commission is read as a percentage of the doubled amount, and it is ignored
                    // when amount is absent.
                    netAmount = doubleValue - (jsonObject.getDouble("commission") * doubleValue) / 100.0;
                }
            }
            if (jsonObject.has("name")) {
                jsonObject.getString("name");
            }
            if (jsonObject.has("status")) {
                status = jsonObject.getString("status");
            }
            if (jsonObject.has("type")) {
                type = jsonObject.getString("type");
            }
            if (jsonObject.has("updatedAt")) {
                updatedAt = jsonObject.getString("updatedAt");
                updatedAt.substring(0, 10);
            }
            if (jsonObject.has("winner")) {
                winner = jsonObject.getString("winner");
            }
            if (jsonObject.has("users")) {
                JSONArray usersArray = jsonObject.getJSONArray("users");
                for (int i = 0; i < usersArray.length(); i++) {
                    // Each users entry must have a username; an entry without one ends parsing at
                    // that point.
                    usernames.add(usersArray.getJSONObject(i).getString("username"));
                }
            }
        } catch (JSONException e) {
            // On a JSONException, the fields parsed so far keep their values and the later ones
            // stay at their defaults.
            e.printStackTrace();
        }
    }
}
