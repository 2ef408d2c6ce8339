// Stand-in for the receive-or-closed node interface used only by the library copies in app/channel; not a served class.
package app.channel;

import app.support.Element;
import kotlinx.coroutines.internal.Symbol;

public interface SelectClause {
    Object getSentinel();

    void notifyChannel();

    Symbol tryOfferReceive(Element element);
}
