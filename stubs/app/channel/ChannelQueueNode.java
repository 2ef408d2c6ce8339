// Stand-in for the channel base (send side with its queue) used only by the library copies in app/channel; not a served class.
package app.channel;

import kotlinx.coroutines.internal.ListHead;

public abstract class ChannelQueueNode {
    public final ListHead queue = new ListHead();

    public ChannelQueueNode(Object onUndeliveredElement) {
    }

    public SelectClause getNextSelect() {
        return null;
    }

    public SendElement takeFirstSend() {
        return null;
    }
}
