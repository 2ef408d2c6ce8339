// Stand-in for the traced runnable used only by the library copy app/concurrent/NamedThreadFactory; not a served class.
package app.trace;

public class TracedRunnable implements Runnable {
    public final Runnable runnable;

    public TracedRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    public void run() {
        runnable.run();
    }
}
