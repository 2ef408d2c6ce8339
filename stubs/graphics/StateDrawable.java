// Stand-in for the appcompat DrawableContainer used only by the library copy in app/core/RunnableDispatcher; not a served class.
package graphics;

import android.graphics.drawable.Drawable;

public abstract class StateDrawable extends Drawable {
    public void update(boolean animate) {
    }
}
