/*
 * A queued send whose element is stored at construction. getElement returns that element, and
 * markProcessed and markDelivered do nothing, so pollValue reads it with no further work on the
 * send.
 */
package app.channel;

import app.coroutines.DebugUtils;

import app.support.Element;

public final class SendBuffered extends SendElement {

    public final Object element;

    public SendBuffered(Element element) {
        this.element = element;
    }

    @Override
    public final Object getElement() {
        return this.element;
    }

    @Override
    public final void markDelivered() {
    }

    @Override
    public final void markProcessed() {
    }

    @Override
    public final String toString() {
        return "SendBuffered@" + DebugUtils.hexAddress(this) + '(' + this.element + ')';
    }
}
