package app.callback;

import android.content.IntentSender;

import com.system.ludo.HomeActivity;

public final class HomeUpdateListener implements z2.f_2
{
    public final HomeActivity activity;
    public final int action ;
    public HomeUpdateListener(HomeActivity activity , int action )
    {
       this.activity = activity ;
       this.action = action ;
    }

    @Override
    public void l(Object data)
    {
        // type is always 0, so every "type == 0 ? 0 : 1" below evaluates to 0.
        int type = 0 ;
        c4.a_2 update = (c4.a_2) data;
        switch (action)
        {
            case 0 :
                // completeUpdate() runs only when b is 11, the same value InstallStateListener
                // checks.
                if (update.b == 11)
                {
                    int REQUEST_CODE = HomeActivity.UPDATE_REQUEST_CODE;
                    activity.completeUpdate();

                }

                break ;

            case 1 :
                // Action 1 starts b() only when a is 3. Action 2 and the default need a to be 2
                // and a non-null result from a().
                if (update.a== 3)
                {
                    try {
                        activity.appUpdateManager.b(update,
                                type == 0 ? 0 : 1, activity.homeInstance);
                    } catch (IntentSender.SendIntentException e) {
                        // A failed launch is only logged and is not retried.
                        e.printStackTrace();
                    }

                }
                break ;
            case 2 :
                if (update.a== 2 && (update.a(c4.m_2.a(type == 0 ? 0 : 1)) != null ))
                {
                    try {
                        activity.appUpdateManager.b(update,
                                type == 0 ? 0 : 1, activity.homeInstance);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }

                }
                break ;
            default :
                if (update.a== 2 && (update.a(c4.m_2.a(type == 0 ? 0 : 1)) != null ))
                {
                    try {
                        activity.appUpdateManager.b(update,
                                type == 0 ? 0 : 1, activity.homeInstance);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }

                }
                break ;
        }
    }

}
