/*
 * Dismisses a not-installed dialog when it is cancelled, reaching the dialog through the object
 * that kind names.
 */
package app.callback;

import android.app.Dialog;
import android.content.DialogInterface;

import com.system.ludo.CreateRoomActivity;

import app.room.ChallengeAdapter;
import app.room.ChallengeClickListener;
import app.room.JoinTournamentClickListener;

/**
 * Cancel listener of the not-installed dialogs: each kind dismisses the dialog its target holds.
 * 0 CreateRoomActivity, 1 HomeFragment, 2 the challenge join click (its ChallengeAdapter),
 * 3 JoinTournamentClickListener (its TournamentAdapter).
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public int kind;
    public Object target;

    public DialogCancelListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Dialog dialog;
        // Kinds above 3 fall into case 3's cast, so the target must then be a
        // JoinTournamentClickListener.
        switch (this.kind) {
            case 0:
                dialog = ((CreateRoomActivity) this.target).notInstalledDialog;
                break;
            case 1:
                dialog = ((HomeFragment) this.target).dialog;
                break;
            case 2:
                // Two casts are made here, so the listener's own target must hold a
                // ChallengeAdapter.
                dialog = ((ChallengeAdapter) ((ChallengeClickListener) this.target).target).dialog;
                break;
            case 3:
            default:
                dialog = ((JoinTournamentClickListener) this.target).adapter.notInstalledDialog;
                break;
        }
        // The dialog may be null or already closed, so it is dismissed only while showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
