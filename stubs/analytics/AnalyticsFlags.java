// Stand-in for the measurement flag keys used only by the library copy in app/core/RunnableDispatcher; not a served class.
package analytics;

public final class AnalyticsFlags {
    public static Object backgroundTimestamp;
}
