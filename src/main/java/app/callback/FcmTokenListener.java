package app.callback;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import session.SessionManager;

/**
 * Stores the push token once it is known: kind 0 from the splash screen, kind 1 from the login
 * screen. Both targets are activities.
 */
public final class FcmTokenListener implements OnCompleteListener<String> {
    public int kind;
    public Object target;

    public FcmTokenListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onComplete(Task<String> task) {
        if (!task.isSuccessful()) {
            Log.d("fcmToken", String.valueOf(task.getException()));
            return;
        }
        switch (this.kind) {
            case 0:
            case 1:
            default:
                Activity activity = (Activity) this.target;
                SessionManager.getInstance(activity.getApplicationContext()).putString("fcmtoken", task.getResult());
        }
    }
}
