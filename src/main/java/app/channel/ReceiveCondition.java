/*
 * Guards a conditional queue insert of a receive node. Its check c returns null while the channel
 * is closed for receive and Sentinel.conditionFalse otherwise.
 */
package app.channel;

import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.internal.ConditionalAdd;
import kotlinx.coroutines.internal.ListNode;

import app.symbols.Sentinel;

public final class ReceiveCondition extends ConditionalAdd {

    public final AbstractChannel channel;

    public ReceiveCondition(ListNode node, AbstractChannel channel) {
        super(node);
        this.channel = channel;
    }

    @Override
    public final Symbol c(Object obj) {
        if (this.channel.isClosedForReceive()) {
            return null;
        }
        return Sentinel.conditionFalse;
    }
}
