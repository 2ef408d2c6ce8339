/*
 * Saved view state for a button that adds one checked flag after the parent's state.
 */
package ui.button;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.SavedStateCreator;

import customview.ViewSavedState;

public final class MaterialButtonSavedState extends ViewSavedState {
    public static final Parcelable.Creator<MaterialButtonSavedState> CREATOR = new SavedStateCreator(7);
    public boolean checked;

    public MaterialButtonSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            MaterialButtonSavedState.class.getClassLoader();
        }
        // The flag is read as an int, with 1 meaning true, to match writeToParcel, which writes
        // the super state first and the flag after it; the two orders must stay in step.
        this.checked = parcel.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.superState, i);
        parcel.writeInt(this.checked ? 1 : 0);
    }
}
