// Stand-in for Material's package-private shape drawable state fields used only by the library copy ui/button/MaterialButtonHelper; not a served class.
package shape;

import android.content.res.ColorStateList;

public class ShapeDrawableState {
    public float strokeWidth;
    public ColorStateList strokeColor;
}
