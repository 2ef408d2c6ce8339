// Stand-in for the obfuscated activity ComponentActivity back-press helper used only by the library copy in app/core/RunnableDispatcher; not a served class.
package androidx.activity;

public class BackPressHelper {
    public static void n(BackPressHelper activity) {
    }
}
