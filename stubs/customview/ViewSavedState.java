// Stand-in for the view saved-state base with a readable superState, extended only by the library copy ui/button/MaterialButtonSavedState; not a served class.
package customview;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ViewSavedState implements Parcelable {
    public Parcelable superState;

    public ViewSavedState(Parcel parcel, ClassLoader classLoader) {
        superState = parcel.readParcelable(classLoader);
    }

    public int describeContents() {
        return 0;
    }
}
