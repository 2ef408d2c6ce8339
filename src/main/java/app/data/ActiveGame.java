/*
 * Parses one game JSON object into static fields, so the most recently built ActiveGame is what
 * every reader sees, and instances hold no state of their own. The constructor replaces players
 * and cancelReasons with new collections, but id, roomId, type and amount keep earlier values when
 * their keys are absent, and so does userResult when no user entry matches. userResult and
 * cancelReasons are filled only for the entry matching UserProfile.id, so the profile must be
 * loaded before a game is parsed.
 */
package app.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ActiveGame implements Serializable {
    public static String id = "";
    public static String roomId= "";
    public static String type = "";
    public static double amount;
    public static ArrayList<String> players;
    public static int userResult;
    public static HashMap cancelReasons;

    public ActiveGame(JSONObject jsonObject) {
        players = new ArrayList<>();
        cancelReasons = new HashMap<>();
        try {
            if (jsonObject.has("_id")) {
                id = jsonObject.getString("_id");
            }
            if (jsonObject.has("amount")) {
                amount = jsonObject.getDouble("amount");
            }
            if (jsonObject.has("roomId")) {
                roomId = jsonObject.getString("roomId");
            }
            if (jsonObject.has("type")) {
                type = jsonObject.getString("type");
            }
            if (jsonObject.has("players")) {
                JSONArray playersArray = jsonObject.getJSONArray("players");
                for (int i = 0; i < playersArray.length(); i++) {
                    players.add(playersArray.getJSONObject(i).getString("username"));
                }
            }
            if (jsonObject.has("users")) {
                JSONArray usersArray = jsonObject.getJSONArray("users");
                for (int i = 0; i < usersArray.length(); i++) {
                    String userId = usersArray.getJSONObject(i).getString("userId");
                    // Entries for other users are skipped entirely; if several entries match, the
                    // last one wins.
                    if (userId.equals(UserProfile.id)) {
                        cancelReasons.put(userId, false);
                        if (usersArray.getJSONObject(i).has("cancelReason")) {
                            cancelReasons.put(userId, true);
                        }
                        if (usersArray.getJSONObject(i).has("won")) {
                            if (usersArray.getJSONObject(i).getBoolean("won")) {
                                // userResult codes: 1 when won is true, 2 when it is false, 0 when
                                // the entry has no won key.
                                userResult = 1;
                            } else {
                                userResult = 2;
                            }
                        } else {
                            userResult = 0;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // A malformed value, such as a players entry without a username, stops parsing; fields
            // set before it keep their new values and the rest keep their old ones.
            e.printStackTrace();
        }
    }
}
