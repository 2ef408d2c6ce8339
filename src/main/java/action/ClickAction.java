package action;

import android.view.View;

import com.system.ludo.HomeActivity;

/**
 * Kind 3: the "RESTART" action of the update snackbar installs the downloaded update.
 */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final HomeActivity activity;

    public ClickAction(int kind, HomeActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 3:
            default:
                activity.appUpdateManager.completeUpdate();
        }
    }
}
