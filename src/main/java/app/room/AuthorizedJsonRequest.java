/*
 * A Volley JSON-object request that carries a session token. The constructor passes method, URL,
 * body and listeners straight to JsonObjectRequest and keeps the token and a header variant.
 * Volley later calls getHeaders to build the Authorization header for the outgoing request.
 */
package app.room;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.toolbox.JsonObjectRequest;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

import org.json.JSONObject;

public final class AuthorizedJsonRequest extends JsonObjectRequest {
    /**
     * Selects the switch branch in getHeaders; in this package the tournament join POST passes 0
     * and the tournament list GET passes 1.
     */
    public final int headerVariant;
    public final String authToken;

    public AuthorizedJsonRequest(int method, String url, JSONObject jsonRequest, Listener listener, ErrorListener errorListener, String authToken, int headerVariant) {
        super(method, url, jsonRequest, listener, errorListener);
        this.headerVariant = headerVariant;
        this.authToken = authToken;
    }

    // Both variants send the same Authorization header.
    @Override
    public final Map getHeaders() {
        switch (headerVariant) {
            case 0:
                String token = authToken;
                // A new map is built on each call, and the token goes in unchanged with no scheme
                // prefix added.
                Map<String, String> headers1 = new HashMap<>();
                headers1.put("Authorization", token);
                return headers1;
            default:
                token = authToken;
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", token);
                return headers;
        }
    }

}
