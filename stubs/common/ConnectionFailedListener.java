// Stand-in for the GMS BaseConnectionFailedListener used only by the library copy in app/core/ComponentHolder; not a served class.
package common;

import connection.ConnectionStatus;

public interface ConnectionFailedListener {
    void onConnectionFailed(ConnectionStatus status);
}
