// Stand-in for the payment SDK's entry point (the SDK is not served; billing stand-in): it only builds the intent, nothing pays and no result comes back unless a test delivers one.
package com.phonepe.intent.sdk.api;

import android.content.Context;
import android.content.Intent;

public final class PhonePe {
    private PhonePe() {
    }

    /** An intent for the payment app's package carrying the request data, checksum and API path. */
    public static Intent getImplicitIntent(Context context, B2BPGRequest request, String packageName) throws PhonePeInitException {
        return new Intent(Intent.ACTION_VIEW).setPackage(packageName)
                .putExtra("data", request.data).putExtra("checksum", request.checksum).putExtra("url", request.url);
    }
}
