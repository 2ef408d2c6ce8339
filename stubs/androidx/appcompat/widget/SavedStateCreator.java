// Stand-in for an obfuscated merged Parcelable.Creator used only by the library copy ui/button/MaterialButtonSavedState; not a class of the served appcompat.
package androidx.appcompat.widget;

import android.os.Parcel;
import android.os.Parcelable;

import ui.button.MaterialButtonSavedState;

public class SavedStateCreator implements Parcelable.Creator {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    public Object createFromParcel(Parcel parcel) {
        return new MaterialButtonSavedState(parcel, null);
    }

    public Object[] newArray(int size) {
        return new MaterialButtonSavedState[size];
    }
}
