// Stand-in for a Dagger context provider used only by the library copy in app/callbacks/ActionRouter; not a served class.
package di;

public interface ContextProvider {
    Object get();
}
