/*
 * Reads a withdrawal's type, status and amount from JSON, defaulting to empty strings and zero,
 * and rounds the amount to two decimals.
 */
package app.data;

import java.io.Serializable;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class WithdrawalRequest implements Serializable {
    public String type;

    public String status;

    public double amount;

    public WithdrawalRequest(JSONObject jsonObject) throws JSONException {
        type = "";
        status = "";
        amount = 0.0;
        jsonObject.has("reason");
        if (jsonObject.has("type")) {
            type = jsonObject.getString("type");
        }
        if (jsonObject.has("amount")) {
            // Uses the same Locale.US format-and-parse rounding as UserProfile, so 99.999 becomes
            // 100.0.
            amount = Double.parseDouble(String.format(Locale.US, "%.2f", Double.valueOf(jsonObject.getDouble("amount"))));
        }
        if (jsonObject.has("status")) {
            status = jsonObject.getString("status");
        }
    }
}
