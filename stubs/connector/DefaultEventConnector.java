// Stand-in for the analytics connector implementation used only by the library copy in app/core/ComponentHolder; not a served class.
package connector;

import android.os.Bundle;

public class DefaultEventConnector implements EventConnector {
    public void logEvent(String origin, String name, Bundle params) {
    }
}
