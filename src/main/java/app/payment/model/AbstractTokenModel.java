/*
 * Abstract SdkBaseModel subtype whose only member calls the base constructor with null.
 */
package app.payment.model;

public abstract class AbstractTokenModel extends SdkBaseModel {
    protected AbstractTokenModel() {
        super(null);
    }
}
