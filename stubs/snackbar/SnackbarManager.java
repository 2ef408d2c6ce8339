// Stand-in for Material's package-private SnackbarManager as used by the library copy swipe/SwipeDragCallback; not a served class.
package snackbar;

import android.os.Handler;
import android.os.Looper;

public class SnackbarManager {
    private static SnackbarManager instance;
    public final Object lock = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public SnackbarRecord currentSnackbar;

    public static synchronized SnackbarManager getInstance() {
        if (instance == null)
            instance = new SnackbarManager();
        return instance;
    }

    public boolean isCurrentSnackbar(SnackbarCallback callback) {
        return currentSnackbar != null && currentSnackbar.callback == callback;
    }

    public void scheduleTimeout(SnackbarRecord record) {
    }
}
