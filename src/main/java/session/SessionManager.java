package session;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The app's session store: one SharedPreferences file holding the login token, the phone
 * number, the push token, the user name, the UPI id and the "Redirect_LudoKing" flag.
 * Built as (kind, target) it is a Volley error listener that only logs the error.
 */
public class SessionManager implements Response.ErrorListener {
    public static final String PREFS_NAME = "ludo_session";
    public static SessionManager instance;

    public SharedPreferences preferences;
    public int kind;
    public Object target;

    private SessionManager(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public SessionManager(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public static synchronized SessionManager getInstance(Context context) {
        if (instance == null)
            instance = new SessionManager(context);
        return instance;
    }

    public static SessionManager from(Context context) {
        return getInstance(context);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public String get(String key) {
        return getString(key);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public void setTournamentJoined(boolean joined) {
        preferences.edit().putBoolean("Redirect_LudoKing", joined).apply();
    }

    public void setLaunchPending(boolean pending) {
        setTournamentJoined(pending);
    }

    public void logout() {
        preferences.edit().clear().apply();
    }

    public void clearSession() {
        logout();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // kinds 26 ClassicLudoActivity, 28 HistoryActivity, 29 HomeFragment: log only
        Log.d("sessionError", String.valueOf(error));
    }
}
