// Stand-in for the channel condition symbols used only by the library copies in app/channel; not a served class.
package app.symbols;

import kotlinx.coroutines.internal.Symbol;

public class Sentinel {
    public static final Symbol conditionFalse = new Symbol("CONDITION_FALSE");
}
