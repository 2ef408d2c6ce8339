// Stand-in for the "no value yet" marker used only by the library copy app/runtime/RuntimeUtils.kt; not a served class.
package support;

public class Sentinel {
    public static final Object NULL = new Object();
}
