/*
 * Abstract SdkBaseModel subtype that adds no members and constructs its base with null.
 */
package app.payment.model;

public abstract class AbstractRefundModel extends SdkBaseModel {
    protected AbstractRefundModel() {
        super(null);
    }
}
