/*
 * Returns the platform's recorded process exit reasons for the caller's own package, where pid 0
 * and max 0 mean every process and no limit.
 */
package app.accessibility;

import android.app.ActivityManager;

import java.util.List;

public abstract class ActivityManagerCompat
{
    public static List getHistoricalProcessExitReasons(final ActivityManager activityManager) {
        return activityManager.getHistoricalProcessExitReasons((String)null, 0, 0);
    }
}
