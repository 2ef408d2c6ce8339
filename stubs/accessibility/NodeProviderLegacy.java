// Stand-in for the core AccessibilityNodeProviderCompat legacy provider used only by the library copy in app/core/ComponentHolder; not a served class.
package accessibility;

public class NodeProviderLegacy {
    public NodeProviderLegacy(Object owner) {
    }
}
