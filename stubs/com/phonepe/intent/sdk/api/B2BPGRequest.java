// Stand-in for the payment SDK's payment request (the SDK is not served); built by DepositActivity.startPayment.
package com.phonepe.intent.sdk.api;

public class B2BPGRequest {
    public final String data;
    public final String checksum;
    public final String url;

    public B2BPGRequest(String data, String checksum, String url) {
        this.data = data;
        this.checksum = checksum;
        this.url = url;
    }
}
