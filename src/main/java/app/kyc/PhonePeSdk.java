/*
 * Keeps the PhonePe SDK type and object factory in static state, and stores settings as flags in
 * the static key-value store of ObjectFactory. initialize writes the merchant id, app id and
 * lowercased SDK type, then sets flags for the chosen environment. isSimulator reads two of those
 * flags back, so it only gives a meaningful answer after initialize has run. getObjectFactory
 * hands out the static factory and fails with PhonePeInitException if the field was never
 * assigned.
 */
package app.kyc;

import com.phonepe.intent.sdk.api.PhonePeInitException;
import com.phonepe.intent.sdk.api.models.PhonePeEnvironment;
import com.phonepe.intent.sdk.api.models.SDKType;

import java.util.Locale;

import app.core.AppUtils;
import app.runtime.RuntimeUtils;

public abstract class PhonePeSdk {

    /**
     * Starts as NATIVE from the static block below, and its lowercased name is stored under
     * "sdkType".
     */
    public static SDKType sdkType;
    /**
     * Read only by getObjectFactory. Neither initialize nor isSimulator assigns it; they only
     * null-check their own parameter.
     */
    public static ObjectFactory objectFactory;

    /**
     * Returns true when either "isSimulator" or "isSimulatorStage" is stored as TRUE; a missing
     * (null) value counts as false. For example, initialize with UAT_SIMULATOR makes this true,
     * and initialize with STAGE_SIMULATOR makes it true through the stage flag.
     */
    public static boolean isSimulator(ObjectFactory objectFactory) {
        AppUtils.checkNotNullParameter("objectFactory", objectFactory);
        Boolean isSimulator = (Boolean) ObjectFactory.getValue("com.phonepe.android.sdk.isSimulator");
        if (isSimulator == null || !isSimulator.booleanValue()) {
            Boolean isSimulatorStage = (Boolean) ObjectFactory.getValue("com.phonepe.android.sdk.isSimulatorStage");
            if (isSimulatorStage == null || !isSimulatorStage.booleanValue()) {
                return false;
            }
        }
        return true;
    }

    public static ObjectFactory getObjectFactory() {
        ObjectFactory objectFactory = PhonePeSdk.objectFactory;
        if (objectFactory != null) {
            return objectFactory;
        }
        // Wrapping the call in throw lets the compiler treat the method as ending here, even
        // though sneakyThrow itself does the throwing.
        throw sneakyThrow(new PhonePeInitException(null, 1, null));
    }

    public static void initialize(ObjectFactory objectFactory, String merchantId, PhonePeEnvironment phonePeEnvironment, String appId) {
        String key;
        boolean enabled = false;
        AppUtils.checkNotNullParameter("objectFactory", objectFactory);
        AppUtils.checkNotNullParameter("merchantId", merchantId);
        AppUtils.checkNotNullParameter("environment", phonePeEnvironment);
        try {
            // PhonePeInitException is checked but may be thrown undeclared by the calls below.
            if (false) {
                throw (PhonePeInitException) null;
            }
            ObjectFactory.putValue("com.phonepe.android.sdk.MerchantId", merchantId);
            // Resets isUAT to false first, so a repeat call with a non-UAT environment clears an
            // earlier true.
            ObjectFactory.putValue("com.phonepe.android.sdk.isUAT", Boolean.FALSE);
            ObjectFactory.putValue("manifestIsPreCacheEnabled", Boolean.FALSE);
            ObjectFactory.putValue("com.phonepe.android.sdk.AppId", appId);
            String name = sdkType.name();
            // Locale.ROOT keeps the case mapping independent of the device language, so NATIVE
            // always becomes "native".
            Locale locale = Locale.ROOT;
            String lowerCase = name.toLowerCase(locale);
            AppUtils.checkNotNullExpressionValue("this as java.lang.String).toLowerCase(Locale.ROOT)", lowerCase);
            ObjectFactory.putValue("sdkType", lowerCase);
            // The map turns the enum into 1 to 4. UAT and STAGE both set isUAT, STAGE_SIMULATOR
            // sets isSimulatorStage, and UAT_SIMULATOR writes its two flags directly and returns.
            // Unmapped environments return with isUAT left false.
            switch (EnvironmentSwitchMap.$SwitchMap$com$phonepe$intent$sdk$api$models$PhonePeEnvironment[phonePeEnvironment.ordinal()]) {
                case 1:
                    key = "com.phonepe.android.sdk.isUAT";
                    enabled = true;
                    break;
                case 2:
                    ObjectFactory.putValue("com.phonepe.android.sdk.isUAT", Boolean.TRUE);
                    ObjectFactory.putValue("com.phonepe.android.sdk.isSimulator", Boolean.TRUE);
                    return;
                case 3:
                    key = "com.phonepe.android.sdk.isUAT";
                    enabled = true;
                    break;
                case 4:
                    key = "com.phonepe.android.sdk.isSimulatorStage";
                    enabled = true;
                    break;
                default:
                    return;
            }
            ObjectFactory.putValue(key, Boolean.valueOf(enabled));
        } catch (PhonePeInitException e) {
            e.getMessage();
            RuntimeUtils.reportError();
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        sdkType = SDKType.NATIVE;
    }

}
