/*
 * Abstract SdkBaseModel subtype that adds nothing and builds its base with a null argument.
 */
package app.payment.model;

public abstract class AbstractOrderModel extends SdkBaseModel {
    protected AbstractOrderModel() {
        super(null);
    }
}
