/*
 * Implements the receive side of a channel. A receiver element is queued only while the node read
 * from the queue is not a pending SendElement. pollValue takes an element straight from a waiting
 * sender. Subclasses supply isBuffered, which picks the insertion loop, and isClosedForReceive,
 * which the ReceiveCondition built over this channel consults.
 */
package app.channel;

import app.runtime.RuntimeUtils;

import kotlinx.coroutines.internal.ListHead;
import kotlinx.coroutines.internal.ListNode;

public abstract class AbstractChannel extends ChannelQueueNode implements ReceiveChannel {

    @Override
    public final SelectClause getNextSelect() {
        SelectClause next = super.getNextSelect();
        if (next != null) {
            boolean isClosed = next instanceof ClosedChannel;
        }
        return next;
    }

    /**
     * Returns false as soon as the node read from the queue is a SendElement, so a receiver never
     * waits behind a pending sender. In buffered mode it repeats the read and the call until the
     * call returns true.
     */
    public boolean tryAddReceiver(ReceiveElement receiveElement) {
        boolean buffered = isBuffered();
        ListHead queue = this.queue;
        boolean added = true;
        if (buffered) {
            ListNode prev;
            do {
                prev = queue.q();
                if (prev instanceof SendElement) {
                    return false;
                }
            } while (!prev.l(receiveElement, queue));
            return added;
        }
        // The condition is built once and reused on each retry. A result of 1 means the receiver
        // was added, 2 ends the loop with false, and any other value retries.
        ReceiveCondition receiveCondition = new ReceiveCondition(receiveElement, this);
        int result;
        do {
            ListNode prev = queue.q();
            if (prev instanceof SendElement) {
                break;
            }
            result = prev.v(receiveElement, queue, receiveCondition);
            if (result == 1) {
                return added;
            }
        } while (result != 2);
        return false;
    }

    /**
     * When no sender is waiting, this returns RuntimeUtils.pollFailed in place of an element.
     * Otherwise the send is marked processed, then delivered, and its element is returned.
     */
    public Object pollValue() {
        SendElement send = takeFirstSend();
        if (send == null) {
            return RuntimeUtils.pollFailed;
        }
        send.markProcessed();
        send.markDelivered();
        return send.getElement();
    }

    public abstract boolean isBuffered();

    public abstract boolean isClosedForReceive();

    protected AbstractChannel() {
        super(null);
    }
}
