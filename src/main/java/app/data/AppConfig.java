/*
 * Copies server configuration from a JSON object into static fields shared by the whole app; each
 * key that is present overwrites its field, and absent keys leave the previous value.
 */
package app.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppConfig implements Serializable {

    public static String upi = "";
    public static String message = "";
    public static String telegram = "";
    public static Long whatsapp = 0L;
    public static Boolean maintenance = false;

    public static double maxWithdrawal;
    public static int depositAmount;
    public static int gameBet;
    public static double withdrawAmount;


    /**
     * A present key whose value cannot be converted throws JSONException, and the fields assigned
     * before it stay updated.
     */
    public AppConfig(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("withdrawAmount")) {
            withdrawAmount = jsonObject.getDouble("withdrawAmount");
        }
        if (jsonObject.has("depositAmount")) {
            depositAmount = jsonObject.getInt("depositAmount");
        }
        // Three keys differ from their field names (gamebet, maintainance, maxWithdrawl); the
        // strings must match the server's keys, not the fields.
        if (jsonObject.has("gamebet")) {
            gameBet = jsonObject.getInt("gamebet");
        }
        if (jsonObject.has("maintainance")) {
            maintenance = jsonObject.getBoolean("maintainance");
        }
        if (jsonObject.has("maxWithdrawl")) {
            maxWithdrawal = jsonObject.getDouble("maxWithdrawl");
        }
        if (jsonObject.has("message")) {
            message = jsonObject.getString("message");
        }
        if (jsonObject.has("upi")) {
            upi = jsonObject.getString("upi");
        }
        if (jsonObject.has("telegram")) {
            telegram = jsonObject.getString("telegram");
        }
        if (jsonObject.has("whatsapp")) {
            whatsapp = jsonObject.getLong("whatsapp");
        }
    }
}
