// Stand-in for Material's MaterialShapeDrawable with the internals (state fields, public onStateChange) used only by the library copy ui/button/MaterialButtonHelper; not a served class.
package shape;

import android.content.Context;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public class ShapeModelDrawable extends MaterialShapeDrawable {
    public final ShapeDrawableState drawableState = new ShapeDrawableState();

    public ShapeModelDrawable(ShapeAppearanceModel model) {
        super(model);
    }

    public void attachContext(Context context) {
        initializeElevationOverlay(context);
    }

    @Override
    public boolean onStateChange(int[] state) {
        return super.onStateChange(state);
    }

    public void applyElevation(int elevation) {
        setElevation(elevation);
    }
}
