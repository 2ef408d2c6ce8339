// Stand-in for the GMS Tasks listener entry used only by the library copy in app/core/RunnableDispatcher; not a served class.
package tasks;

public class ListenerEntry {
    public final Object lock = new Object();
    public Object listener;
}
