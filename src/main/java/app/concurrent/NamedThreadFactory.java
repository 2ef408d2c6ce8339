package app.concurrent;

import java.io.Serializable;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import app.task.PriorityRunnable;

import app.trace.TracedRunnable;

/** A thread factory that names its threads; the mode picks how the name is built and how the runnable is wrapped. */
public final class NamedThreadFactory implements ThreadFactory {
    public final int mode;

    // The owning runner (mode 0), the wrapped factory (mode 1) or the thread counter (mode 2).
    public final Object target;

    // The thread counter (mode 0) or the thread name / name prefix (modes 1 and 2).
    public final Serializable naming;

    public NamedThreadFactory(String name) {
        this.mode = 1;
        // Threads come from the default factory, so they keep its non-daemon, normal-priority
        // settings. Only the name is replaced.
        this.target = Executors.defaultThreadFactory();
        this.naming = name;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        int mode = this.mode;
        Object target = this.target;
        Serializable naming = this.naming;
        // Mode 0 gives names "arch_disk_io_0", "arch_disk_io_1" and so on, counting per factory.
        // Mode 1 gives every thread the same name. Mode 2 appends a counter to the prefix.
        switch (mode) {
            case 0:
                {
                    // A plain Thread inherits its daemon status and priority from whichever thread
                    // calls newThread.
                    Thread thread = new Thread(runnable);
                    thread.setName(String.format("arch_disk_io_%d",
                            Integer.valueOf(((AtomicInteger) naming).getAndIncrement())));
                    return thread;
                }
            case 1:
                {
                    Thread thread = ((ThreadFactory) target).newThread(new PriorityRunnable(runnable, 0));
                    thread.setName((String) naming);
                    return thread;
                }
            default:
                {
                    Thread thread = Executors.defaultThreadFactory().newThread(new TracedRunnable(runnable));
                    // getAndIncrement returns the old value, so the first thread takes the
                    // counter's current value. A prefix "io-" with the counter at 3 gives "io-3".
                    // Factories that share one AtomicLong never reuse a number.
                    thread.setName((String) naming + ((AtomicLong) target).getAndIncrement());
                    return thread;
                }
        }
    }

    public NamedThreadFactory(ThreadPoolTaskRunner runner) {
        this.mode = 0;
        this.target = runner;
        this.naming = new AtomicInteger(0);
    }

    public NamedThreadFactory(String name, AtomicLong counter) {
        this.mode = 2;
        this.naming = name;
        this.target = counter;
    }
}
