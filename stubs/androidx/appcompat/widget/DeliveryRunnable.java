// Stand-in for the obfuscated delivery runnable used only by the library copy in app/callbacks/ActionRouter; not a served class.
package androidx.appcompat.widget;

public class DeliveryRunnable {
}
