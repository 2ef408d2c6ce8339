/*
 * Represents a receiver waiting on a BufferedChannel. When offered an element, it resumes the
 * channel with that element, wrapped in a ReceiveResult when receiveMode is 1. When the channel
 * closes, it resumes with a Closed result or with a failure. createResumeHandler is the hook a
 * subclass overrides to pass a handler to tryResume; here it returns null, and the constructor
 * always sets receiveMode to 0.
 */
package app.channel;

import app.coroutines.BufferedChannel;
import app.coroutines.ChannelCore;
import app.coroutines.DebugUtils;

import app.runtime.RuntimeUtils;

import app.lang.ErrorMapper;
import app.lang.ApiError;

import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.internal.ListNode;

import app.support.Element;

import app.function.ResumeHandler;

public class ReceiveElement extends ListNode implements SelectClause {

    public final ChannelCore channelCore;

    public final int receiveMode;

    public ReceiveElement(BufferedChannel bufferedChannel) {
        this.channelCore = bufferedChannel;
        this.receiveMode = 0;
    }

    @Override
    public final Object getSentinel() {
        return RuntimeUtils.offerSuccess;
    }

    @Override
    public final void notifyChannel() {
        BufferedChannel channel = (BufferedChannel) this.channelCore;
        channel.dispatchResume(channel.resumeMode);
    }

    public ResumeHandler createResumeHandler(Object obj) {
        return null;
    }

    @Override
    public final Symbol tryOfferReceive(Element element) {
        Object value;
        if (this.receiveMode == 1) {
            value = new ReceiveResult(element);
        } else {
            value = element;
        }
        ResumeHandler resumeHandler = createResumeHandler(element);
        if (((BufferedChannel) this.channelCore).tryResume(value, resumeHandler) == null) {
            return null;
        }
        return ErrorMapper.resumeToken;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ReceiveElement@");
        sb.append(DebugUtils.hexAddress(this));
        sb.append("[receiveMode=");
        sb.append(this.receiveMode);
        sb.append(']');
        return sb.toString();
    }

    public final void resumeClosed(ClosedChannel closedChannel) {
        // Mode 1 delivers closure as a value, a ReceiveResult holding Closed with the close cause,
        // which may be null. Other modes resume with a failure built from the cause, or from a new
        // ClosedReceiveException when the channel closed without one.
        ApiError failure;
        ReceiveResult result;
        if (this.receiveMode == 1) {
            Closed closed = new Closed(closedChannel.closeCause);
            result = new ReceiveResult(closed);
            failure = null;
        } else {
            Throwable cause = closedChannel.closeCause;
            if (cause == null) {
                cause = new ClosedReceiveException();
            }
            failure = ErrorMapper.createFailure(cause);
            result = null;
        }
        BufferedChannel channel = (BufferedChannel) this.channelCore;
        if (result == null) {
            channel.resumeWith(failure);
        } else {
            channel.resumeWith(result);
        }
    }
}
