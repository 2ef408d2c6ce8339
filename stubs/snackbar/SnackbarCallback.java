// Stand-in for the snackbar manager callback type used only by the library copy swipe/SwipeDragCallback; not a served class.
package snackbar;

public interface SnackbarCallback {
}
