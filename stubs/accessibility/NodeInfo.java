// Stand-in for the core AccessibilityNodeInfoCompat used only by the library copy in app/core/ComponentHolder; not a served class.
package accessibility;

public class NodeInfo {
}
