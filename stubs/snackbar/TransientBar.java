// Stand-in for Material's BaseTransientBottomBar internals used by the library copies in swipe/ and app/core/ComponentHolder; not a served class.
package snackbar;

public class TransientBar {
    public SnackbarCallback managerCallback;

    public void dispatchDismiss(int event) {
    }
}
