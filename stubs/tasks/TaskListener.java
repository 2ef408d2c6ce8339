// Stand-in for the GMS Tasks completion listener used only by the library copy in app/core/RunnableDispatcher; not a served class.
package tasks;

public interface TaskListener {
    void dispatch();
}
