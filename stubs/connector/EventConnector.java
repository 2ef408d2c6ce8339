// Stand-in for the analytics connector used only by the library copy in app/core/ComponentHolder; not a served class.
package connector;

public interface EventConnector {
}
