// Stand-in for the crash-reporting analytics event receiver used only by the library copy in app/callbacks/ActionRouter; not a served class.
package events;

import android.os.Bundle;

public interface EventReceiver {
    void logBreadcrumb(String name, Bundle params);
}
