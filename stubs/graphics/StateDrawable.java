// Stand-in for the appcompat DrawableContainer used only by the library copy in androidx/activity/f_2; not a served class.
package graphics;

import android.graphics.drawable.Drawable;

public abstract class StateDrawable extends Drawable {
    public void update(boolean animate) {
    }
}
