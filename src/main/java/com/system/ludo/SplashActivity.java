/*
 * Starting screen that goes full screen and first checks the device for root or emulator signs. If
 * hasRootIndicators finds any, only a blocking dialog is shown, and its exit control gets an
 * ItemClickListener with 7. Otherwise it queues two GET requests through AppController, asks
 * Firebase Messaging for the device token, and one second later posts a TaskRunnable with the
 * token stored in the session.
 */
package com.system.ludo;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;

import androidx.appcompat.app.AppCompatActivity;
import app.listener.ItemClickListener;
import base.TaskRunnable;

import app.callback.ApiListener;
import app.callback.FcmTokenListener;
import app.callback.ResponseErrorHandler;
import app.callback.SplashResponseHandler;

import session.SessionManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;

import com.android.volley.DefaultRetryPolicy;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Request;

public class SplashActivity extends AppCompatActivity {

    public SplashActivity activity;
    public Dialog rootDetectedDialog;
    public ArrayList rootIndicators;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Full-screen flags are set on this activity's window after the layout is applied.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        activity = SplashActivity.this;
        rootIndicators = new ArrayList();
        // If the device has root or emulator indicators, show the alert
        if (hasRootIndicators()) {
            rootDetectedDialog = new Dialog(activity, R.style.dialog);
            rootDetectedDialog.setContentView(R.layout.dialog_root_device_detected);
            TextView proceedButton = rootDetectedDialog.findViewById(R.id.btn_exit);
            // The dialog's only control gets an ItemClickListener with this activity; no request
            // is sent on this path.
            proceedButton.setOnClickListener(new ItemClickListener(7, SplashActivity.this));
            rootDetectedDialog.show();
        } else {
            // If root indicators are not present, continue the app execution
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "https://203.0.113.10/customer/home", null, new SplashResponseHandler(activity, 1), new SplashResponseHandler(activity, 1));
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy());
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);

            // The token request runs asynchronously; FcmTokenListener receives the completed task
            // with 0 and this activity.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FcmTokenListener(0, activity));

            JsonObjectRequest jsonObjectApi = new JsonObjectRequest(Request.Method.GET, "https://203.0.113.10/customer/initial", null, new ApiListener(0, activity), new ResponseErrorHandler(1, activity));
            AppController.getInstance().addToRequestQueue(jsonObjectApi);

            // The String read here is the one the runnable holds, so a token that the requests
            // above store later does not reach it.
            String token = SessionManager.getInstance(getApplicationContext()).get("unique_token");


            Handler handler = new Handler();
            // Runs once after a 1000 ms delay, without waiting for the requests to finish.
            handler.postDelayed(new TaskRunnable(activity, 14, token), 1000);
        }


    }

    /**
     * Checks several signs in turn and stops at the first hit: "test-keys" in the build tags, then
     * a list of su paths, then output from "which su", then emulator-like build values.
     */
    private boolean hasRootIndicators() {

        boolean isDeviceRooted = Build.TAGS != null && Build.TAGS.contains("test-keys");

        // Common paths used on rooted devices
        String[] paths = {"/system/app/Superuser.apk",
                "/sbin/su",
                "/system/bin/su",
                "/system/xbin/su",
                "/data/local/xbin/su",
                "/data/local/bin/su",
                "/system/sd/xbin/su",
                "/system/bin/failsafe/su",
                "/data/local/su",
                "/su/bin/su",};

        // A single existing path is enough; the loop breaks at the first one found.
        for (String path : paths) {
            if (new File(path).exists()) {
                isDeviceRooted = true;
                break;
            }
        }

        if (!isDeviceRooted) {
            Process process = null;

            try {
                process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
                BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
                // Any line printed by which counts as found; an exception from exec or reading is
                // swallowed and leaves the result false.
                isDeviceRooted = in.readLine() != null;
            } catch (Throwable t) {
            } finally {
                // The child process is destroyed whether or not the read succeeded.
                if (process != null) process.destroy();
            }

            if (!isDeviceRooted) {
                // Because && binds tighter than ||, brand and device must both start with
                // "generic" for that pair to count; each other test counts alone.
                isDeviceRooted = Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown") || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for x86") || Build.MANUFACTURER.contains("Genymotion") || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic") || "google_sdk".equals(Build.PRODUCT);
            }
        }

        return isDeviceRooted;
    }

}
