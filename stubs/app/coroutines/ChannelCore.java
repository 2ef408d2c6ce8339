// Stand-in for the continuation type used only by the library copies in app/channel; not a served class.
package app.coroutines;

public class ChannelCore {
}
