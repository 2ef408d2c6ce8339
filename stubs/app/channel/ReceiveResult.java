// Stand-in for the receive result wrapper used only by the library copies in app/channel; not a served class.
package app.channel;

public class ReceiveResult {
    public final Object holder;

    public ReceiveResult(Object holder) {
        this.holder = holder;
    }
}
