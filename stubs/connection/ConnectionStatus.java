// Stand-in for the GMS ConnectionResult used only by the library copy in app/core/ComponentHolder; not a served class.
package connection;

public class ConnectionStatus {
    public int statusCode;
}
