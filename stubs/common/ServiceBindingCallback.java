// Stand-in for the GMS ConnectionProgressReportCallbacks used only by the library copy in app/core/ComponentHolder; not a served class.
package common;

import connection.ConnectionStatus;

public interface ServiceBindingCallback {
    void onReportServiceBinding(ConnectionStatus status);
}
