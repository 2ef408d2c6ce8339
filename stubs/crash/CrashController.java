// Stand-in for the crash-reporting controller used only by the library copy in app/callbacks/ActionRouter; not a served class.
package crash;

import java.util.concurrent.ExecutorService;

public class CrashController {
    public ExecutorService backgroundWorker;
}
