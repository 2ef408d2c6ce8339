package app.callback;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.system.ludo.AppController;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A JSON request of a screen (owner) that sends the stored authorization value as its
 * Authorization header. Every mode sends the same header.
 */
public final class ApiKeyRequest extends JsonObjectRequest {
    public final Object owner;
    public final int mode;

    public ApiKeyRequest(Object owner, int method, String url, JSONObject body, Response.Listener listener,
                         Response.ErrorListener errorListener, int mode) {
        super(method, url, body, listener, errorListener);
        this.owner = owner;
        this.mode = mode;
    }

    // request headers: the token is read when the request is sent
    @Override
    public final Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", AppController.getInstance().currentUser);
        return headers;
    }
}
