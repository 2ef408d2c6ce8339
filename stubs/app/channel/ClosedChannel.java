// Stand-in for the closed-channel token used only by the library copies in app/channel; not a served class.
package app.channel;

public class ClosedChannel {
    public Throwable closeCause;
}
