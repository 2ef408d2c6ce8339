// Stand-in for the measurement flag keys used only by the library copy in androidx/activity/f_2; not a served class.
package analytics;

public final class AnalyticsFlags {
    public static Object backgroundTimestamp;
}
