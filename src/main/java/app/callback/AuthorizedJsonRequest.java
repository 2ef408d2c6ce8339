package app.callback;

import com.system.ludo.AppController;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * All request modes send the same header. currentUser is read on every e() call, so a value
 * changed after construction is still picked up.
 */
public final class AuthorizedJsonRequest extends m1.i_2 {
    public final int requestMode;

    public AuthorizedJsonRequest(int method, String url, JSONObject body, l1.p_2 listener, l1.o errorListener, int requestMode) {
        super(method, url, body, listener, errorListener);
        this.requestMode = requestMode;
    }

    // request headers: every mode sends the stored authorization value
    @Override
    public final Map e() {
        switch (this.requestMode) {
            case 0:
            case 1:
            case 2:
            default: {
                HashMap map = new HashMap();
                map.put("Authorization", AppController.getInstance().currentUser);
                return map;
            }
        }
    }
}
