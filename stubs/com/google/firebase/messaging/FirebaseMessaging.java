// Stand-in for the push-messaging client (not served: it needs the vendor's push servers and Play services); the token is made on the device.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    /** One token for the life of the process. */
    private static final String TOKEN = UUID.randomUUID().toString();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** A completed task holding the device-made token. */
    public Task<String> getToken() {
        return Tasks.forResult(TOKEN);
    }
}
