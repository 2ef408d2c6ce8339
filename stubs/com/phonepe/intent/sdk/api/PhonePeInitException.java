// Stand-in for the payment SDK's init exception (the SDK is not served).
package com.phonepe.intent.sdk.api;

public class PhonePeInitException extends Exception {
    public PhonePeInitException(String message, int mask, Object marker) {
        super(message);
    }
}
