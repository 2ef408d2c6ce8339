// Stand-in for the Volley ExecutorDelivery ResponseDeliveryRunnable used only by the library copy in app/callbacks/ActionRouter; not a served class.
package dispatch;

import androidx.appcompat.widget.DeliveryRunnable;

import com.android.volley.Response;

import network.ApiRequest;

public class DeliveryTask implements Runnable {
    public DeliveryTask(ApiRequest request, Response response, DeliveryRunnable runnable, int kind, int mode) {
    }

    @Override
    public void run() {
    }
}
