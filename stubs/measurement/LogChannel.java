// Stand-in for a measurement log channel used only by the library copy in app/callbacks/ActionRouter and app/core/ComponentHolder; not a served class.
package measurement;

public class LogChannel {
    public void log(String message) {
    }

    public void logValue(String message, Object value) {
    }

    public void logWithArg(String message, Object arg) {
    }

    public void logWithTwoArgs(Object arg1, Object arg2, String message) {
    }

    public void logWithThreeArgs(String message, Object arg1, Object arg2, Object arg3) {
    }
}
