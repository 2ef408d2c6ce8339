/*
 * A receive element that hands tryResume a ReceiveRequest tagged 1 in place of the parent's null
 * handler. The request carries the offered element, the channel's options and the handler given at
 * construction.
 */
package app.channel;

import app.coroutines.BufferedChannel;

import app.support.ReceiveRequest;

import app.function.ResumeHandler;

public final class ReceiveElementWithHandler extends ReceiveElement {

    public final ResumeHandler resumeHandler;

    public ReceiveElementWithHandler(BufferedChannel bufferedChannel, ResumeHandler resumeHandler) {
        super(bufferedChannel);
        this.resumeHandler = resumeHandler;
    }

    @Override
    public final ResumeHandler createResumeHandler(Object obj) {
        return new ReceiveRequest(1, obj, ((BufferedChannel) this.channelCore).options, this.resumeHandler);
    }
}
