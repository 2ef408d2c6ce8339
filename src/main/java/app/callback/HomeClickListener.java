/*
 * Click handler on the home screen, where the action number set at construction picks the effect.
 * Action 0 opens the deposit screen unless AppFlags.depositDisabled is set. Action 1 opens the
 * profile screen. Any other value closes a showing maintenance dialog and finishes the home
 * activity.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import app.config.AppFlags;

import com.system.ludo.DepositActivity;
import com.system.ludo.HomeActivity;
import com.system.ludo.ProfileActivity;

public final class HomeClickListener implements View.OnClickListener
{
    public final HomeActivity activity;
    public final int action ;

    public HomeClickListener(HomeActivity activity , int action)
    {
        this.action = action ;
        this.activity = activity ;
    }

    @Override
    public void onClick(View v)
    {
        switch (action)
        {
            case 0 :
                if(!AppFlags.depositDisabled)
                {
                    final Intent intent = new Intent(activity.activity, DepositActivity.class);
                    activity.startActivity(intent);

                }

                break ;
            case 1 :
                final Intent intent = new Intent(activity.activity, ProfileActivity.class);
                activity.startActivity(intent);

                break ;
            default :
                // The activity finishes only when the dialog exists and is showing, so a second
                // click after dismissal does nothing.
                if(activity.maintenanceDialog!=null && activity.maintenanceDialog.isShowing()) {
                    activity.maintenanceDialog.dismiss();
                    activity.finish();
                }
                break ;
        }
    }


}
