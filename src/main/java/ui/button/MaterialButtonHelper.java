/*
 * Builds and updates a MaterialButton's background as a RippleDrawable. Its content is an
 * InsetDrawable around two ShapeModelDrawables, an inner stroke layer under the main filled and
 * stroked shape, and its mask is a white outline shape. updateBackground creates that whole
 * structure from the fields. getMaterialShape and getInnerShape fetch drawables from it by fixed
 * layer positions, and setShapeAppearance and updateStrokeColors act on them. Until
 * updateBackground has run, the getters return null and those two methods change nothing drawn.
 */
package ui.button;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import util.DebugUtils;

import button.MaterialButton;
import com.system.ludo.R;

import compat.ViewCompatRegistry;
import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

import androidx.core.graphics.drawable.DrawableCompat;
import ripple.RippleColorHelper;
import com.google.android.material.shape.ShapeAppearanceModel;
import shape.ShapeDrawableState;
import com.google.android.material.shape.Shapeable;
import shape.ShapeModelDrawable;

public final class MaterialButtonHelper {
    public final MaterialButton button;
    public int cornerRadius;
    public ColorStateList backgroundTint;
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public boolean checkable;
    public ShapeModelDrawable outlineDrawable;
    /**
     * Insets of the content layer inside the ripple; adjustPadding shifts the button's padding by
     * any change in top or bottom.
     */
    public int insetLeft, insetRight, insetTop, insetBottom;
    public int elevation;
    public int minimumWidth;
    public RippleDrawable rippleDrawable;
    public ShapeAppearanceModel shapeAppearance;
    public boolean useMaterialThemeColors = false;
    /**
     * When true, adjustPadding still stores the insets and shifts the padding but does not rebuild
     * the background.
     */
    public boolean backgroundOverwritten = false;
    public boolean pressed = false;
    public boolean enabled = true;

    public MaterialButtonHelper(MaterialButton materialButton, ShapeAppearanceModel shapeAppearanceModel) {
        button = materialButton;
        shapeAppearance = shapeAppearanceModel;
    }



    /**
     * Returns layer 2 when the ripple has more than two layers, layer 1 when it has exactly two,
     * and null otherwise; the ripple built by updateBackground has two layers, content and mask,
     * so this returns the outline mask.
     */
    public Shapeable getInnerShape() {
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        if (rippleDrawable.getNumberOfLayers() > 2) {
            return (Shapeable) rippleDrawable.getDrawable(2);
        }
        return (Shapeable) rippleDrawable.getDrawable(1);
    }

    // Layer 0 of the inset layer list is the inner stroke, layer 1 the main shape.
    public ShapeModelDrawable getMaterialShape(boolean forBackground) {
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        // The casts assume the structure built by updateBackground, and any other background would
        // throw ClassCastException; passing true returns the inner stroke and false the main
        // shape.
        return (ShapeModelDrawable) ((LayerDrawable) ((InsetDrawable) rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!forBackground ? 1 : 0);
    }


    /**
     * Stores the model for later rebuilds and pushes it into the two content shapes and the mask
     * that exist now; before the first rebuild only the stored value changes.
     */
    public void setShapeAppearance(ShapeAppearanceModel shapeAppearanceModel) {
        shapeAppearance = shapeAppearanceModel;
        if (getMaterialShape(false) != null) {
            getMaterialShape(false).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getMaterialShape(true) != null) {
            getMaterialShape(true).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getInnerShape() != null) {
            getInnerShape().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    public void adjustPadding(int top, int bottom) {
        WeakHashMap viewMap = ViewCompatRegistry.viewMap;
        // Padding is read before the background is rebuilt and written back afterwards, so the
        // final padding depends only on these values and the inset change, whatever the rebuild
        // does.
        int startPadding = ViewCompat.getPaddingStart(button);
        int topPadding = button.getPaddingTop();
        int endPadding = ViewCompat.getPaddingEnd(button);
        int bottomPadding = button.getPaddingBottom();
        // Old insets are saved before they are replaced, so the padding shift is new minus old:
        // top padding 10, old insetTop 4 and new insetTop 6 give 12.
        int prevInsetTop = insetTop;
        int prevInsetBottom = insetBottom;
        insetBottom = bottom;
        insetTop = top;
        if (!backgroundOverwritten) {
            updateBackground();
        }
        ViewCompat.setPaddingRelative(button, startPadding, topPadding + top - prevInsetTop, endPadding, bottomPadding + bottom - prevInsetBottom);
    }

    public void updateBackground() {
        // Fresh drawables are built on every call, so a drawable fetched earlier through
        // getMaterialShape no longer affects the button.
        ShapeModelDrawable materialShapeDrawable = new ShapeModelDrawable(shapeAppearance);
        materialShapeDrawable.attachContext(button.getContext());
        DrawableCompat.setTintList(materialShapeDrawable, backgroundTint);
        if (backgroundTintMode != null) {
            DrawableCompat.setTintMode(materialShapeDrawable, backgroundTintMode);
        }
        float cornerSize = cornerRadius;
        ColorStateList strokeColors = strokeColor;
        ShapeDrawableState materialShapeState = materialShapeDrawable.drawableState;
        // The stroke width is set from cornerRadius, as in updateStrokeColors; the stroke color is
        // replaced, and onStateChange called, only when it is a different object.
        materialShapeState.strokeWidth = cornerSize;
        materialShapeDrawable.invalidateSelf();
        if (materialShapeState.strokeColor != strokeColors) {
            materialShapeState.strokeColor = strokeColors;
            materialShapeDrawable.onStateChange(materialShapeDrawable.getState());
        }

        ShapeModelDrawable materialShapeDrawableInnerStroke = new ShapeModelDrawable(shapeAppearance);
        materialShapeDrawableInnerStroke.setTint(0);
        float innerStrokeCornerSize = cornerRadius;
        int strokeColor = useMaterialThemeColors ? DebugUtils.resolveColor(button, R.attr.colorSurface) : 0;
        materialShapeState = materialShapeDrawableInnerStroke.drawableState;
        materialShapeState.strokeWidth = innerStrokeCornerSize;
        materialShapeDrawableInnerStroke.invalidateSelf();
        ColorStateList innerStrokeColors = ColorStateList.valueOf(strokeColor);
        if (materialShapeState.strokeColor != innerStrokeColors) {
            materialShapeState.strokeColor = innerStrokeColors;
            materialShapeDrawableInnerStroke.onStateChange(materialShapeDrawableInnerStroke.getState());
        }

        outlineDrawable = new ShapeModelDrawable(shapeAppearance);
        // -1 is opaque white (0xFFFFFFFF); as the ripple mask, this outline drawable limits where
        // the ripple is drawn.
        DrawableCompat.setTint(outlineDrawable, -1);
        ColorStateList sanitizedRippleColor = RippleColorHelper.sanitize(rippleColor);
        // The LayerDrawable draws the inner stroke first and the main shape over it, and the
        // InsetDrawable applies the four insets around both.
        rippleDrawable = new RippleDrawable(sanitizedRippleColor, new InsetDrawable(new LayerDrawable(new Drawable[]{materialShapeDrawableInnerStroke, materialShapeDrawable}), insetLeft, insetTop, insetRight, insetBottom), outlineDrawable);
        button.setInternalBackground(rippleDrawable);
        ShapeModelDrawable wrappedShapeDrawable = getMaterialShape(false);
        if (wrappedShapeDrawable != null) {
            // Elevation and the button's current drawable state are applied right after attaching,
            // so the new shape matches states such as pressed or disabled without waiting for the
            // next state change.
            wrappedShapeDrawable.applyElevation(elevation);
            wrappedShapeDrawable.setState(button.getDrawableState());
        }
    }

    /**
     * Reapplies stroke width and colors to the existing drawables without rebuilding them; it does
     * nothing before updateBackground, and the inner stroke is updated only when the main shape
     * exists. Its steps mirror updateBackground, so a change to one belongs in both.
     */
    public void updateStrokeColors() {
        ShapeModelDrawable materialShapeDrawable = getMaterialShape(false);
        ShapeModelDrawable materialShapeDrawableInnerStroke = getMaterialShape(true);

        if (materialShapeDrawable != null) {
            float cornerSize = cornerRadius;
            ColorStateList strokeColors = strokeColor;
            ShapeDrawableState materialShapeState = materialShapeDrawable.drawableState;
            materialShapeState.strokeWidth = cornerSize;
            materialShapeDrawable.invalidateSelf();
            if (materialShapeState.strokeColor != strokeColors) {
                materialShapeState.strokeColor = strokeColors;
                materialShapeDrawable.onStateChange(materialShapeDrawable.getState());
            }

            if (materialShapeDrawableInnerStroke != null) {
                float innerStrokeCornerSize = cornerRadius;
                int strokeColor = useMaterialThemeColors ? DebugUtils.resolveColor(button, R.attr.colorSurface) : 0;
                materialShapeState = materialShapeDrawableInnerStroke.drawableState;
                materialShapeState.strokeWidth = innerStrokeCornerSize;
                materialShapeDrawableInnerStroke.invalidateSelf();
                ColorStateList innerStrokeColors = ColorStateList.valueOf(strokeColor);
                if (materialShapeState.strokeColor != innerStrokeColors) {
                    materialShapeState.strokeColor = innerStrokeColors;
                    materialShapeDrawableInnerStroke.onStateChange(materialShapeDrawableInnerStroke.getState());
                }
            }
        }
    }


}
