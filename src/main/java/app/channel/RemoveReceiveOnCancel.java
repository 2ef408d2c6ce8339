/*
 * Cancellation handler tied to one queued receive element and its channel. invoke casts its
 * argument to a Throwable, forwards it to onCancel and returns the unit instance. onCancel acts
 * only when the element's t check returns true.
 */
package app.channel;

import app.coroutines.CancelHandler;

import app.lang.UnitType;

public final class RemoveReceiveOnCancel extends CancelHandler {

    public final ReceiveElement receiveElement;

    public final AbstractChannel channel;

    public RemoveReceiveOnCancel(AbstractChannel channel, ReceiveElement receiveElement) {
        this.channel = channel;
        this.receiveElement = receiveElement;
    }

    @Override
    public final void onCancel(Throwable cause) {
        if (this.receiveElement.t()) {
            this.channel.getClass();
        }
    }

    @Override
    public final Object invoke(Object obj) {
        onCancel((Throwable) obj);
        return UnitType.INSTANCE;
    }

    @Override
    public final String toString() {
        return "RemoveReceiveOnCancel[" + this.receiveElement + ']';
    }
}
