// Stand-in for the coroutine debug helper used only by the library copies in app/channel; not a served class.
package app.coroutines;

public class DebugUtils {
    public static String hexAddress(Object object) {
        return Integer.toHexString(System.identityHashCode(object));
    }
}
