// Stand-in for the core ViewCompat postOnAnimation used only by the library copy in app/core/RunnableDispatcher; not a served class.
package views;

import android.view.View;

public final class ViewPoster {
    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }
}
