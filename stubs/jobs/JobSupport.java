// Stand-in for the coroutine job implementation used only by the library copy app/runtime/RuntimeUtils.kt; not a served class.
package jobs;

public class JobSupport implements Job {
    public void cancelWithCause(Throwable cause) {
    }

    public String cancellationMessage() {
        return "Job was cancelled";
    }
}
