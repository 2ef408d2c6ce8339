// Stand-in for the payment SDK's parcelable model base used only by the library copies in app/payment/model; not a served class.
package app.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.kyc.ObjectFactory;
import app.kyc.SdkBridge;
import app.kyc.SdkCallback;

public abstract class SdkBaseModel implements Parcelable, SdkBridge {
    public ObjectFactory objectFactory;

    public SdkBaseModel(Parcel parcel) {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
    }

    public void init(ObjectFactory objectFactory, SdkCallback callback) {
        this.objectFactory = objectFactory;
    }

    public boolean isCachingAllowed() {
        return false;
    }

    public ObjectFactory getObjectFactory() {
        return objectFactory;
    }
}
