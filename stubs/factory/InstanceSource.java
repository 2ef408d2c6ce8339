// Stand-in for a Dagger factory used only by the library copy in app/callbacks/ActionRouter; not a served class.
package factory;

public interface InstanceSource {
    Object provide();
}
