// Stand-in for the value producer interface used only by the library copy app/analytics/AnalyticsLatch; not a served class.
package functions;

public interface Producer {
    Object produce();
}
