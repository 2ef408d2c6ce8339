// Stand-in for the coroutines' Symbol marker, which the served kotlinx jar keeps internal to Kotlin callers; used only by the library copy app/runtime/RuntimeUtils.kt.
package support;

public class Symbol {
    public final String symbol;

    public Symbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
