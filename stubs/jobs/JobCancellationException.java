// Stand-in for the job cancellation exception used only by the library copy app/runtime/RuntimeUtils.kt; not a served class.
package jobs;

import java.util.concurrent.CancellationException;

public class JobCancellationException extends CancellationException {
    public final JobSupport job;

    public JobCancellationException(String message, Throwable cause, JobSupport job) {
        super(message);
        this.job = job;
    }
}
