// Stand-in for the channel element type used only by the library copies in app/channel; not a served class.
package app.support;

public class Element {
}
