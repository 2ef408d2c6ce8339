// Stand-in for the payment SDK's internal object factory and value store used only by the library copies in app/kyc, app/payment/model and RuntimeUtils.kt; not a served class.
package app.kyc;

import android.content.Context;

import java.util.HashMap;

public class ObjectFactory {
    public static Context context;
    public static final HashMap<String, Object> values = new HashMap<>();

    public static Object getValue(String key) {
        return values.get(key);
    }

    public static void putValue(String key, Object value) {
        values.put(key, value);
    }

    public static Object getMetaData(String key) {
        return values.get(key);
    }

    public static void putData(String key, Object value) {
        values.put(key, value);
    }

    // no SDK services exist here
    public SdkBridge getService(Class type) {
        return null;
    }

    public SdkBridge getInstance(Class type) {
        return null;
    }

    public void prepare() {
    }
}
