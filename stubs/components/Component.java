// Stand-in for the component registration type used only by the library copy app/runtime/RuntimeUtils.kt; not a served class.
package components;

public class Component {
    public static Builder builder(Class type) {
        return new Builder();
    }

    public static class Builder {
        public int type;
        public Object factory;

        public void add(Dependency dependency) {
        }

        public Component build() {
            return new Component();
        }
    }
}
