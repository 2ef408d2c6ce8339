/*
 * A Volley JSON-object request that adds an Authorization header whose value is the app
 * controller's currentUser field. The variant number given at construction picks a branch in
 * getHeaders, and each branch builds the same one-entry map.
 */
package app.callback;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.system.ludo.AppController;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class AuthJsonRequest extends JsonObjectRequest {
    /**
     * Selects the branch in getHeaders: 0 takes the first case, and any other value takes the
     * default.
     */
    public final int variant;

    public AuthJsonRequest(int method, String url, JSONObject jsonRequest, Response.Listener listener,
                           Response.ErrorListener errorListener, int variant) {
        super(method, url, jsonRequest, listener, errorListener);
        this.variant = variant;
    }


    // Request headers: both variants send the authorization token
    @Override
    public final Map<String, String> getHeaders() {
        switch (variant) {
            case 0:
                // A new map is built on every call, so the header carries whatever currentUser
                // holds when Volley asks for headers, not its value when the request was built.
                HashMap<String, String> headers = new HashMap<>();
                AppController appController = AppController.getInstance();
                headers.put("Authorization", appController.currentUser);
                return headers;
            default:
                HashMap<String, String> headers1 = new HashMap<>();
                AppController appController1 = AppController.getInstance();
                headers1.put("Authorization", appController1.currentUser);
                return headers1;
        }
    }

}
