/*
 * Reads an id, amount and total from JSON and derives netAmount from the amount using the app-wide
 * rate.
 */
package app.data;

import com.system.ludo.AppController;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentRecord implements Serializable {
    public String id;
    public double amount;
    public double netAmount;
    public int total;

    public PaymentRecord(JSONObject jsonObject) throws JSONException {
        id = "";
        amount = 0.0;
        netAmount = 0.0;
        total = 0;
        if (jsonObject.has("type")) {
            jsonObject.getString("type");
        }
        if (jsonObject.has("_id")) {
            id = jsonObject.getString("_id");
        }
        if (jsonObject.has("amount")) {
            amount = jsonObject.getDouble("amount");
            double doubled = amount * 2.0;
            // netAmount is twice the amount minus AppController.rate percent of that, read once at
            // construction: amount 50 and rate 5 give 100 − 5 = 95, and later rate changes do not
            // update it.
            netAmount = doubled - ((AppController.rate * doubled) / 100.0);
        }
        if (jsonObject.has("total")) {
            total = jsonObject.getInt("total");
        }
    }
}
