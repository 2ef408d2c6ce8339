// Stand-in for the payment SDK's internal callback type used only by the library copies in app/kyc and app/payment/model; not a served class.
package app.kyc;

public interface SdkCallback {
}
