// Stand-in for the executor shutdown hook task used only by the library copy app/runtime/RuntimeUtils.kt; not a served class.
package support;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class ShutdownTask implements Runnable {
    public final String name;
    public final ExecutorService service;
    public final TimeUnit unit;

    public ShutdownTask(String name, ExecutorService service, TimeUnit unit) {
        this.name = name;
        this.service = service;
        this.unit = unit;
    }

    public void run() {
        service.shutdown();
    }
}
