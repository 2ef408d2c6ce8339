// Stand-in for a Dagger component builder used only by the library copy in app/core/ComponentHolder; not a served class.
package component;

public interface ComponentBuilder {
}
