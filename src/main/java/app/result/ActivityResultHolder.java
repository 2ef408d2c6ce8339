package app.result;

import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

/**
 * Result of the notification permission request: only logged.
 */
public final class ActivityResultHolder implements ActivityResultCallback<Boolean> {

    @Override
    public final void onActivityResult(Boolean granted) {
        Log.d("Permission", "granted: " + granted);
    }
}
