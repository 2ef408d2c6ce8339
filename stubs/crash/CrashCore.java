// Stand-in for the crash-reporting core used only by the library copy in app/callbacks/ActionRouter; not a served class.
package crash;

public class CrashCore {
    public long startTime;
    public CrashController controller;
}
