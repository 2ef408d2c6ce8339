// Stand-in for the snackbar manager record used only by the library copy swipe/SwipeDragCallback; not a served class.
package snackbar;

public class SnackbarRecord {
    public SnackbarCallback callback;
    public boolean paused;
}
