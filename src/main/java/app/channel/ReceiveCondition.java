package app.channel;

import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.internal.g_2;
import kotlinx.coroutines.internal.i_2;

import app.symbols.Sentinel;

/**
 * A condition used when enqueuing a receiver.
 */
public final class ReceiveCondition extends g_2 {

    public final AbstractChannel channel;

    public ReceiveCondition(i_2 node, AbstractChannel channel) {
        super(node);
        this.channel = channel;
    }

    /**
     * Returns null once the channel is closed for receive. Otherwise it returns
     * Sentinel.conditionFalse.
     */
    @Override
    public final Symbol c(Object obj) {
        if (this.channel.isClosedForReceive()) {
            return null;
        }
        return Sentinel.conditionFalse;
    }
}
