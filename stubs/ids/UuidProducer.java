// Stand-in for the UUID producer used only by the library copy app/analytics/AnalyticsLatch; not a served class.
package ids;

import java.util.UUID;

import functions.Producer;

public class UuidProducer implements Producer {
    public static final UuidProducer INSTANCE = new UuidProducer();

    public Object produce() {
        return UUID.randomUUID();
    }
}
