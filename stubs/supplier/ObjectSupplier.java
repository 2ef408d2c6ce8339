// Stand-in for a Dagger provider used only by the library copy in app/callbacks/ActionRouter; not a served class.
package supplier;

public interface ObjectSupplier {
    Object get();
}
