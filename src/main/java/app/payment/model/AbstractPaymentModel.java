/*
 * Abstract SdkBaseModel subtype that adds no state and calls the base constructor with null.
 */
package app.payment.model;

public abstract class AbstractPaymentModel extends SdkBaseModel {
    protected AbstractPaymentModel() {
        super(null);
    }
}
