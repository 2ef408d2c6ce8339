// Stand-in for an unidentified state callback used only by the library copy in app/callbacks/ActionRouter; not a served class.
package state;

public interface StateSource {
    Object throwInvalidState();
}
