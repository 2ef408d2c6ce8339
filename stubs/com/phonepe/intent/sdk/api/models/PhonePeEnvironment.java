// Stand-in for the payment SDK's environment enum (the SDK is not served); used by the library copies in app/kyc.
package com.phonepe.intent.sdk.api.models;

public enum PhonePeEnvironment {
    UAT, UAT_SIMULATOR, STAGE, STAGE_SIMULATOR
}
