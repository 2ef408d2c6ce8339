// Stand-in for the payment SDK's init check used only by the library copy app/runtime/RuntimeUtils.kt; not a served class.
package sdk;

public class SdkInitializer {
    public static void checkInitialized() {
    }
}
