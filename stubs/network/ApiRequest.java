// Stand-in for the Volley Request with its private lock and delivered flag used only by the library copy in app/callbacks/ActionRouter; not a served class.
package network;

public class ApiRequest {
    public final Object lock = new Object();
    public boolean responseDelivered;

    public void addMarker(String tag) {
    }
}
