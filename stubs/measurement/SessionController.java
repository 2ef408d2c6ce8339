// Stand-in for the measurement session controller used only by the library copy in app/core/ComponentHolder; not a served class.
package measurement;

public class SessionController {
    public Object service;

    public void checkOnWorkerThread() {
    }

    public void checkReady() {
    }
}
