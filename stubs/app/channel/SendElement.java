// Stand-in for the queued-send node used only by the library copies in app/channel; not a served class.
package app.channel;

import kotlinx.coroutines.internal.ListNode;

public abstract class SendElement extends ListNode {
    public abstract Object getElement();

    public abstract void markDelivered();

    public abstract void markProcessed();
}
