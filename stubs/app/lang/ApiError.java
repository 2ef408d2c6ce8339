// Stand-in for the failure result value used only by the library copies in app/channel; not a served class.
package app.lang;

public class ApiError {
    public final Throwable exception;

    public ApiError(Throwable exception) {
        this.exception = exception;
    }
}
