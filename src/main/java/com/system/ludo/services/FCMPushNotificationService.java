/*
 * Saves each refreshed Firebase messaging token under "fcmtoken" through SessionManager, where
 * OtpVerifyActivity.submitOtp reads it as webToken; deleted-message notices are ignored.
 */
package com.system.ludo.services;

import com.google.firebase.messaging.FirebaseMessagingService;

import session.SessionManager;

public class FCMPushNotificationService extends FirebaseMessagingService {
    @Override
    public final void onDeletedMessages() {
    }

    @Override
    public final void onNewToken(String token) {
        SessionManager.getInstance(getApplicationContext()).putString("fcmtoken", token);
    }
}
