// Stand-in for the background-worker thread marker used only by the library copy in app/core/RunnableDispatcher; not a served class.
package threads;

public class ThreadMarker {
    public Object flag = new ThreadLocal();
}
