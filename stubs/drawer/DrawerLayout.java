// Stand-in for the drawerlayout DrawerLayout with its non-public members (d, g, b, k, C) used only by the library copy in app/core/RunnableDispatcher and app/core/ComponentHolder; not a served class.
package drawer;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public boolean C;

    public DrawerLayout(Context context) {
        super(context);
    }

    public View d(int gravity) {
        return null;
    }

    public int g(View drawer) {
        return 0;
    }

    public void b(View drawer) {
    }

    public static boolean k(View child) {
        return false;
    }
}
