// Stand-in for the measurement session tracker used only by the library copy in androidx/activity/f_2; not a served class.
package analytics;

public class SessionTracker {
    public Object monitor;
}
