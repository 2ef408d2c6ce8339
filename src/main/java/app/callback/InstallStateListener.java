package app.callback;

import com.google.android.play.core.install.zza;
import com.system.ludo.HomeActivity;

public final class InstallStateListener implements e4.a_2
{
    public final HomeActivity activity;
    public InstallStateListener(HomeActivity activity)
    {
       this.activity = activity ;
    }
    @Override
    public void d(zza state)
    {
        // Only a state whose a is 11 calls completeUpdate(). Every other state is ignored.
        if (state.a == 11)
        {
            int requestCode = HomeActivity.UPDATE_REQUEST_CODE;
            activity.completeUpdate();
        }
    }
}
