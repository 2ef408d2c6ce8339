/*
 * Parcelable SdkBaseModel that allows caching and adds no parcel fields beyond the base. Its init
 * runs the base init, then looks up PaymentServiceComponent from the model's object factory and
 * passes it to LibraryHelpers.p.
 */
package app.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.LibraryHelpers;

import app.kyc.ObjectFactory;
import app.kyc.SdkCallback;
import app.parcel.ParcelCreator;
import app.payment.service.PaymentServiceComponent;

public final class PaymentInitModel extends SdkBaseModel {
    public static final Parcelable.Creator<PaymentInitModel> CREATOR = new ParcelCreator(21);

    @Override // app.payment.model.SdkBaseModel
    public final int describeContents() {
        return super.describeContents();
    }

    @Override // app.payment.model.SdkBaseModel
    public final void init(ObjectFactory objectFactory, SdkCallback sdkCallback) {
        // Hands null to the base init instead of the supplied callback, so that argument goes no
        // further from here.
        super.init(objectFactory, null);
        // Relies on the base init having just run, since the component is fetched through this
        // model's getObjectFactory.
        LibraryHelpers.p(getObjectFactory().getInstance(PaymentServiceComponent.class));
        throw null;
    }

    @Override // app.payment.model.SdkBaseModel
    public final boolean isCachingAllowed() {
        return true;
    }

    @Override // app.payment.model.SdkBaseModel
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
    }

    protected PaymentInitModel() {
        super(null);
    }
}
