// Stand-in for the drawerlayout LayoutParams used only by the library copy in app/core/RunnableDispatcher; not a served class.
package drawer;

import android.view.ViewGroup;

public class DrawerParams extends ViewGroup.LayoutParams {
    public boolean peeking;

    public DrawerParams(int width, int height) {
        super(width, height);
    }
}
