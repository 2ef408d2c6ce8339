/*
 * Parcelable SdkBaseModel with no fields of its own. describeContents and writeToParcel defer
 * entirely to the base class, so a parcel of this type carries only base state, and CREATOR comes
 * from the shared ParcelCreator.
 */
package app.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

public final class EmptyPaymentModel extends SdkBaseModel {
    public static final Parcelable.Creator<EmptyPaymentModel> CREATOR = new ParcelCreator(18);

    @Override // app.payment.model.SdkBaseModel
    public final int describeContents() {
        return super.describeContents();
    }

    @Override // app.payment.model.SdkBaseModel
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
    }

    protected EmptyPaymentModel() {
        super(null);
    }
}
