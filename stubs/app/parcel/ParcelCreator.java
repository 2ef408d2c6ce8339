// Stand-in for the payment SDK's merged Parcelable.Creator used only by the library copies in app/payment/model; not a served class.
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.payment.model.EmptyPaymentModel;
import app.payment.model.GeoLocation;
import app.payment.model.PaymentInitModel;

public class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    // only GeoLocation (19) has a public Parcel constructor
    public Object createFromParcel(Parcel parcel) {
        return kind == 19 ? new GeoLocation(parcel) : null;
    }

    public Object[] newArray(int size) {
        return kind == 18 ? new EmptyPaymentModel[size] : kind == 19 ? new GeoLocation[size] : new PaymentInitModel[size];
    }
}
