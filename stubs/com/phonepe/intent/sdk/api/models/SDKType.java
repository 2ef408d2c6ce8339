// Stand-in for the payment SDK's SDK type enum (the SDK is not served); used by the library copy app/kyc/PhonePeSdk.
package com.phonepe.intent.sdk.api.models;

public enum SDKType {
    NATIVE
}
