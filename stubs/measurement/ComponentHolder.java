// Stand-in for the measurement component holder used only by the library copy in app/callbacks/ActionRouter; not a served class.
package measurement;

public class ComponentHolder {
    public Object owner;
}
