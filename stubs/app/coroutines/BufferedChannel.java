// Stand-in for the cancellable continuation used only by the library copies in app/channel; not a served class.
package app.coroutines;

import app.function.ResumeHandler;

public class BufferedChannel extends ChannelCore {
    public int resumeMode;
    public Object options;

    public void dispatchResume(int mode) {
    }

    public Object tryResume(Object value, ResumeHandler handler) {
        return null;
    }

    public void resumeWith(Object result) {
    }
}
