/*
 * Abstract SdkBridge implementation with no members, so subclasses must supply init and
 * isCachingAllowed.
 */
package app.payment.model;

import app.kyc.SdkBridge;

public abstract class AbstractSdkCallbackHandler implements SdkBridge {
}
