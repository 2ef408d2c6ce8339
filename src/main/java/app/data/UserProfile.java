/*
 * Holds one user's profile in static fields, so the whole app reads one shared copy; ActiveGame
 * compares its user entries against id. The JSON constructor overwrites only fields whose keys are
 * present. The no-argument constructor, used for the userProfile instance, changes nothing.
 */
package app.data;

import java.io.Serializable;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserProfile implements Serializable {
    public static String id = "";
    public static String username = "";
    public static String referralId = "";

    public static double deposit;
    public static double withdraw;
    public static int referralEarning;
    public static boolean verified;
    public static double totalWithdrawal;
    public static int totalGame;
    public static double totalEarning;
    public static String number = "";
    public static String panNumber = "";
    public static String panName = "";
    /**
     * Instances carry no data of their own; building this one during class setup leaves every
     * static field at its initial value.
     */
    public static final UserProfile userProfile = new UserProfile();

    public UserProfile() {
    }

    public UserProfile(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("_id")) {
            id = jsonObject.getString("_id");
        }
        if (jsonObject.has("username")) {
            username = jsonObject.getString("username");
        }
        if (jsonObject.has("referralId")) {
            referralId = jsonObject.getString("referralId");
        }
        if (jsonObject.has("number")) {
            number = jsonObject.getString("number");
        }
        if (jsonObject.has("totalGame")) {
            totalGame = jsonObject.getInt("totalGame");
        }
        if (jsonObject.has("totalEarning")) {
            // Rounds to two decimals by formatting and parsing again: 10.456 becomes 10.46.
            // Locale.US forces a dot separator, so parseDouble accepts the text even in locales
            // that write a decimal comma.
            totalEarning = Double.parseDouble(String.format(Locale.US, "%.2f", Double.valueOf(jsonObject.getDouble("totalEarning"))));
        }
        if (jsonObject.has("totalWithdrawl")) {
            // totalWithdrawal is stored without rounding, and its key is totalWithdrawl.
            totalWithdrawal = jsonObject.getDouble("totalWithdrawl");
        }
        if (jsonObject.has("deposit")) {
            deposit = Double.parseDouble(String.format(Locale.US, "%.2f", Double.valueOf(jsonObject.getDouble("deposit"))));
        }
        if (jsonObject.has("referralEarning")) {
            referralEarning = jsonObject.getInt("referralEarning");
        }
        if (jsonObject.has("withdraw")) {
            withdraw = Double.parseDouble(String.format(Locale.US, "%.2f", Double.valueOf(jsonObject.getDouble("withdraw"))));
        }
        if (jsonObject.has("verified")) {
            verified = jsonObject.getBoolean("verified");
        }
        if (jsonObject.has("panNumber")) {
            panNumber = jsonObject.getString("panNumber");
        }
        if (jsonObject.has("panName")) {
            panName = jsonObject.getString("panName");
        }
    }
}
