// Stand-in for the coroutine job type used only by the library copy app/runtime/RuntimeUtils.kt; not a served class.
package jobs;

public interface Job {
}
