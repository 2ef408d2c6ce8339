// Stand-in for the closed-for-receive exception used only by the library copies in app/channel; not a served class.
package app.channel;

import java.util.NoSuchElementException;

public class ClosedReceiveException extends NoSuchElementException {
}
