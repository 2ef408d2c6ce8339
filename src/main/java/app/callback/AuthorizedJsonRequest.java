/*
 * JSON Volley request that attaches an Authorization header taken from AppController's
 * currentUser. The stored requestMode does not change the result, because every case, unknown
 * modes included, falls into the same branch.
 */
package app.callback;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.system.ludo.AppController;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class AuthorizedJsonRequest extends JsonObjectRequest {
    public final int requestMode;

    public AuthorizedJsonRequest(int method, String url, JSONObject body, Response.Listener listener, Response.ErrorListener errorListener, int requestMode) {
        super(method, url, body, listener, errorListener);
        this.requestMode = requestMode;
    }

    // request headers: every mode sends the stored authorization value
    @Override
    public final Map<String, String> getHeaders() {
        switch (this.requestMode) {
            case 0:
            case 1:
            case 2:
            default: {
                // A new map is built on each call, so the header carries currentUser as it is at
                // send time, not at construction.
                HashMap map = new HashMap();
                map.put("Authorization", AppController.getInstance().currentUser);
                return map;
            }
        }
    }
}
