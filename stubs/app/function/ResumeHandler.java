// Stand-in for the resume callback type used only by the library copies in app/channel; not a served class.
package app.function;

public interface ResumeHandler {
}
