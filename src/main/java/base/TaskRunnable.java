package base;

import android.content.Intent;

import com.system.ludo.AppController;
import com.system.ludo.HomeActivity;
import com.system.ludo.SplashActivity;
import com.system.ludo.login.LoginActivity;

/**
 * Delayed task. Kind 14 (SplashActivity, token): with no stored token the login screen opens,
 * otherwise the token becomes the Authorization value and the home screen opens; the splash
 * screen then finishes.
 */
public final class TaskRunnable implements Runnable {
    public int kind;
    public Object target;
    public Object extra;

    public TaskRunnable(Object target, int kind, Object extra) {
        this.target = target;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 14:
            default: {
                SplashActivity activity = (SplashActivity) this.target;
                String token = (String) this.extra;
                if (token == null || token.isEmpty()) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    AppController.getInstance().currentUser = token;
                    activity.startActivity(new Intent(activity, HomeActivity.class));
                }
                activity.finish();
            }
        }
    }
}
