// Stand-in for an unidentified callback interface used only by the library copy in app/callbacks/ActionRouter; not a served class.
package provider;

public interface ValueProvider {
}
