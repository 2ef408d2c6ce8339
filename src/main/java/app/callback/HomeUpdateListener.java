/*
 * Success callback for a Play in-app update info query on the home screen, where the action number
 * picks the check. Action 0 shows the activity's update snackbar when the install status equals
 * 11. Action 1 starts an update flow when availability equals 3. Action 2 and any other value
 * start a flow when availability equals 2 and the update type is allowed. Each flow goes through
 * the activity's appUpdateManager with request code 101.
 */
package app.callback;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.system.ludo.HomeActivity;

public final class HomeUpdateListener implements OnSuccessListener<AppUpdateInfo>
{
    public final HomeActivity activity;
    public final int action ;
    public HomeUpdateListener(HomeActivity activity , int action )
    {
       this.activity = activity ;
       this.action = action ;
    }

    @Override
    public void onSuccess(AppUpdateInfo data)
    {
        // type is never reassigned, so every "type == 0 ? 0 : 1" below evaluates to 0, and every
        // flow and allowed-type check uses update type 0.
        int type = 0 ;
        AppUpdateInfo update = data;
        switch (action)
        {
            case 0 :
                if (update.installStatus() == 11)
                {
                    activity.showUpdateSnackbar();

                }

                break ;

            case 1 :
                if (update.updateAvailability()== 3)
                {
                    try {
                        activity.appUpdateManager.startUpdateFlowForResult(update,
                                type == 0 ? 0 : 1, activity.activity, 101);
                    } catch (IntentSender.SendIntentException e) {
                        // A failed intent send is only printed, and onSuccess returns normally
                        // with no flow started.
                        e.printStackTrace();
                    }

                }
                break ;
            case 2 :
                if (update.updateAvailability()== 2 && update.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(type == 0 ? 0 : 1)))
                {
                    try {
                        activity.appUpdateManager.startUpdateFlowForResult(update,
                                type == 0 ? 0 : 1, activity.activity, 101);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }

                }
                break ;
            // The default branch repeats case 2 exactly, so any action other than 0 or 1 behaves
            // like 2.
            default :
                if (update.updateAvailability()== 2 && update.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(type == 0 ? 0 : 1)))
                {
                    try {
                        activity.appUpdateManager.startUpdateFlowForResult(update,
                                type == 0 ? 0 : 1, activity.activity, 101);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }

                }
                break ;
        }
    }

}
