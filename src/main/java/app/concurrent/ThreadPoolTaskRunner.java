package app.concurrent;

import android.os.Looper;

import java.util.concurrent.Executors;

/**
 * Task executor backed by a pool of four threads named "arch_disk_io_N".
 */
public final class ThreadPoolTaskRunner extends app.executor.TaskExecutor {

    public final Object lock = new Object();

    public ThreadPoolTaskRunner() {
        // The pool is built with this runner's thread factory; the reference is not kept.
        Executors.newFixedThreadPool(4, new NamedThreadFactory(this));
    }

    @Override
    public final boolean isMainThread() {
        // True only on the UI thread, whichever thread makes the call.
        Looper mainLooper = Looper.getMainLooper();
        return mainLooper.getThread() == Thread.currentThread();
    }
}
