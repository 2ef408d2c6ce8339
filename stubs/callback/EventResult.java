// Stand-in for the result type of the library copy callback/EventListener; not a served class.
package callback;

public class EventResult {
}
