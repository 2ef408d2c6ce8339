// Stand-in for an unidentified component host used only by the library copy in app/callbacks/ActionRouter; not a served class.
package host;

public class ComponentHost {
}
