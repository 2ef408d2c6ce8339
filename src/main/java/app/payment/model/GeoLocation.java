/*
 * Parcelable SdkBaseModel that carries a latitude and longitude as doubles. The base class reads
 * and writes its own state first, and the two coordinates follow in a fixed order.
 */
package app.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

public final class GeoLocation extends SdkBaseModel {
    public static final Parcelable.Creator<GeoLocation> CREATOR = new ParcelCreator(19);
    public double latitude;
    public double longitude;

    public GeoLocation(Parcel parcel) {
        super(parcel);
        this.latitude = parcel.readDouble();
        this.longitude = parcel.readDouble();
    }

    @Override // app.payment.model.SdkBaseModel
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeDouble(this.latitude);
        parcel.writeDouble(this.longitude);
    }
}
