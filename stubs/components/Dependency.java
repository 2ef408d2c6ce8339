// Stand-in for the component dependency type used only by the library copy app/runtime/RuntimeUtils.kt; not a served class.
package components;

public class Dependency {
    public static Dependency required(Class type) {
        return new Dependency();
    }
}
