/*
 * Install-state callback for the Play update flow. It shows the home activity's update snackbar
 * when the install status equals 11, the same check that HomeUpdateListener makes for action 0.
 */
package app.callback;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.system.ludo.HomeActivity;

public final class InstallStateListener implements InstallStateUpdatedListener
{
    public final HomeActivity activity;
    public InstallStateListener(HomeActivity activity)
    {
       this.activity = activity ;
    }
    @Override
    public void onStateUpdate(InstallState state)
    {
        if (state.installStatus() == 11)
        {
            activity.showUpdateSnackbar();
        }
    }
}
