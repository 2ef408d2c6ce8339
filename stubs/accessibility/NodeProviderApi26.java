// Stand-in for the core AccessibilityNodeProviderCompat API 26 provider used only by the library copy in app/core/ComponentHolder; not a served class.
package accessibility;

public class NodeProviderApi26 {
    public NodeProviderApi26(Object owner) {
    }
}
