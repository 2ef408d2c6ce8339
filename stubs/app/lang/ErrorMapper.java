// Stand-in for the resume token and failure factory used only by the library copies in app/channel; not a served class.
package app.lang;

import kotlinx.coroutines.internal.Symbol;

public class ErrorMapper {
    public static final Symbol resumeToken = new Symbol("RESUME_TOKEN");

    public static ApiError createFailure(Throwable exception) {
        return new ApiError(exception);
    }
}
