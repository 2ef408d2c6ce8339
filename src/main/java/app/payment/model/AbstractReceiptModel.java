/*
 * Abstract SdkBaseModel subtype that only passes null to the base constructor.
 */
package app.payment.model;

public abstract class AbstractReceiptModel extends SdkBaseModel {
    protected AbstractReceiptModel() {
        super(null);
    }
}
