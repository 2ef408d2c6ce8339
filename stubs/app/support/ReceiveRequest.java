// Stand-in for the undelivered-element handler used only by the library copies in app/channel; not a served class.
package app.support;

import app.function.ResumeHandler;

public class ReceiveRequest implements ResumeHandler {
    public ReceiveRequest(int kind, Object element, Object options, ResumeHandler handler) {
    }
}
