// Stand-in for the obfuscated exception-handler key holder used only by the library copy app/crash/PreHandlerCrashHandler; not a served class.
package h2;

public class l_2 {
    public static final Object o = new Object();
}
