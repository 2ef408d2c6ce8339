/*
 * Routes a view click to one of four actions chosen by kind, with target holding the activity or
 * adapter that action casts to: closing a screen, leaving the app from a dialog, closing a dialog,
 * or opening the home screen on a chosen tab.
 */
package app.listener;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.system.ludo.HistoryActivity;
import com.system.ludo.HomeActivity;
import com.system.ludo.SplashActivity;

import app.room.CardListAdapter;
import app.room.TournamentAdapter;

/**
 * Click dispatcher: 4 HistoryActivity back, 7 SplashActivity root-dialog exit, 9 TournamentAdapter
 * running-dialog cancel, 10 CardListAdapter transaction "report issue".
 */
public final class ItemClickListener implements View.OnClickListener {
    public int kind;
    public Object target;

    public ItemClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 4:
                ((HistoryActivity) this.target).finish();
                return;
            case 7: {
                SplashActivity activity = (SplashActivity) this.target;
                // The dialog is dismissed first; finishAffinity then closes this activity and
                // every activity below it in the task with the same affinity.
                activity.rootDetectedDialog.dismiss();
                activity.finishAffinity();
                return;
            }
            case 9: {
                TournamentAdapter adapter = (TournamentAdapter) this.target;
                Dialog dialog = adapter.runningDialog;
                // The running dialog may never have been built or may be closed already, in which
                // case the click does nothing.
                if (dialog != null && dialog.isShowing()) {
                    adapter.runningDialog.dismiss();
                }
                return;
            }
            case 10:
            // Any kind other than 4, 7 and 9 falls here and needs a CardListAdapter target.
            default: {
                // support screen: the home activity shows its message tab
                CardListAdapter adapter = (CardListAdapter) this.target;
                Intent intent = new Intent(adapter.context, HomeActivity.class);
                intent.putExtra("fragment_to_load", "message");
                adapter.context.startActivity(intent);
            }
        }
    }
}
