// Stand-in for the priority-setting runnable used only by the library copy app/concurrent/NamedThreadFactory; not a served class.
package app.task;

import android.os.Process;

public class PriorityRunnable implements Runnable {
    public final Runnable runnable;
    public final int priority;

    public PriorityRunnable(Runnable runnable, int priority) {
        this.runnable = runnable;
        this.priority = priority;
    }

    public void run() {
        Process.setThreadPriority(priority);
        runnable.run();
    }
}
