// Stand-in for Material's ripple colour helper used only by the library copy ui/button/MaterialButtonHelper; not a served class.
package ripple;

import android.content.res.ColorStateList;

import com.google.android.material.ripple.RippleUtils;

public class RippleColorHelper {
    public static ColorStateList sanitize(ColorStateList rippleColor) {
        return RippleUtils.sanitizeRippleDrawableColor(rippleColor);
    }
}
