// Stand-in for the listener target type used only by the library copy app/accessibility/TouchExplorationListener; not a served class.
package app.accessibility;

public class ViewRef {
}
