// Stand-in for the crash-reporting logger used only by the library copy app/analytics/AnalyticsLatch; not a served class.
package common;

import android.util.Log;

public class JobKey {
    public static final JobKey INSTANCE = new JobKey();

    public void debug(String message) {
        Log.d("JobKey", message);
    }

    public void warn(String message, Throwable error) {
        Log.w("JobKey", message, error);
    }
}
