// Stand-in for the core WindowInsetsCompat used only by the library copy in app/callbacks/ActionRouter; not a served class.
package insets;

public class WindowInsetsModel {
    public int getInsetLeft() {
        return 0;
    }

    public int getInsetTop() {
        return 0;
    }

    public int getInsetRight() {
        return 0;
    }
}
