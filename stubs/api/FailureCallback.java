// Stand-in for the GMS OnConnectionFailedListener used only by the library copy in app/core/ComponentHolder; not a served class.
package api;

import connection.ConnectionStatus;

public interface FailureCallback {
    void onConnectionFailed(ConnectionStatus status);
}
