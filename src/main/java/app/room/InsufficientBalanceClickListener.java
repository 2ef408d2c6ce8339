/*
 * Handles the buttons of the two dialogs JoinTournamentClickListener builds on its
 * TournamentAdapter. Actions 0 and 1 belong to the insufficient-balance dialog: 0 opens
 * DepositActivity and then dismisses it, and 1 only dismisses it. Action 2 only dismisses the
 * not-installed dialog, and any other action dismisses that dialog and opens a store page through
 * an ACTION_VIEW intent.
 */
package app.room;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.system.ludo.DepositActivity;

public final class InsufficientBalanceClickListener implements View.OnClickListener
   {
       public final int action;
       /**
        * Gives access to the shared TournamentAdapter, whose insufficientDialog and
        * notInstalledDialog fields hold the dialogs these actions close.
        */
       public final JoinTournamentClickListener owner;

       public InsufficientBalanceClickListener(JoinTournamentClickListener owner, int action) {
           this.action = action;
           this.owner = owner;
       }

       @Override
       public final void onClick(View v) {
           switch (action) {
               case 0:
                   Dialog dialog = owner.adapter.insufficientDialog;
                   // Each branch acts only while its dialog exists and is showing, so a second tap
                   // after dismissal starts no extra activity.
                   if (dialog != null && dialog.isShowing()) {
                       JoinTournamentClickListener click = this.owner;
                       TournamentAdapter adapter = click.adapter;
                       Intent intent = new Intent(adapter.context, DepositActivity.class);

                       adapter.context.startActivity(intent);

                       click.adapter.insufficientDialog.dismiss();
                   }
                   break;

               case 1:
                   Dialog dialog6 = owner.adapter.insufficientDialog;
                   if (dialog6 != null && dialog6.isShowing()) {
                       owner.adapter.insufficientDialog.dismiss();
                   }
                   break;
               case 2:
                  Dialog dialog8 = owner.adapter.notInstalledDialog;
                  if (dialog8 != null && dialog8.isShowing()) {
                      owner. adapter.notInstalledDialog.dismiss();
                   }
                   break;
               default:
                   Dialog dialog9 = owner.adapter.notInstalledDialog;
                   if (dialog9 != null && dialog9.isShowing()) {
                       TournamentAdapter adapter = owner.adapter;
                       adapter.notInstalledDialog.dismiss();
                       Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ludo.king"));
                       adapter.context.startActivity(intent);
                   }
                   break;
           }
       }
   }
