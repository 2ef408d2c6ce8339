/*
 * Volley JSON-array request that adds an Authorization header, taken from AppController's
 * currentUser at send time. The constructor hands method, URL, body and listeners to the base
 * request and keeps the caller object and a mode number.
 */
package app.callback;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;
import com.system.ludo.AppController;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public final class AuthorizedRequest2 extends JsonArrayRequest
{
    public final Object owner ;
    public final int mode ;
    public AuthorizedRequest2(Object context, int method_get, String serverURL_pro, JSONArray jsonArray, Response.Listener responseListener, Response.ErrorListener RequestErrorHandler, int mode) {
        super(method_get, serverURL_pro, jsonArray, responseListener, RequestErrorHandler);

        this.mode = mode ;
        this.owner = context ;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Every branch, including the fall-through after the switch, builds a fresh one-entry map
        // with the same value, so the mode never changes the headers.
        switch(mode)
        {
            case 0 :
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", AppController.getInstance().currentUser);
                return params ;
            case 1 :
                Map<String, String> params2 = new HashMap<>();
                params2.put("Authorization", AppController.getInstance().currentUser);
                return params2 ;
        }
        Map<String, String> params3 = new HashMap<>();
        params3.put("Authorization", AppController.getInstance().currentUser);
        return params3 ;

    }

}
