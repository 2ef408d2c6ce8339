/*
 * Abstract SdkBaseModel subtype that adds no state and hands null to the base constructor.
 */
package app.payment.model;

public abstract class AbstractStatusModel extends SdkBaseModel {
    protected AbstractStatusModel() {
        super(null);
    }
}
