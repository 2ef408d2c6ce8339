// Stand-in for the receive-channel interface used only by the library copies in app/channel; not a served class.
package app.channel;

public interface ReceiveChannel {
}
