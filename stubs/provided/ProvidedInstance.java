// Stand-in for a Dagger-provided instance used only by the library copy in app/callbacks/ActionRouter; not a served class.
package provided;

public class ProvidedInstance {
}
