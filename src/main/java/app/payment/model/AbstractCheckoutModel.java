/*
 * Abstract SdkBaseModel subtype whose constructor always passes null to the base constructor.
 */
package app.payment.model;

public abstract class AbstractCheckoutModel extends SdkBaseModel {
    protected AbstractCheckoutModel() {
        super(null);
    }
}
