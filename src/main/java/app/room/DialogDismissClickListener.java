/*
 * Handles taps on buttons of the ChallengeAdapter's dialog: action 0 only closes it, and any other
 * action closes it and then opens a store page through an ACTION_VIEW intent started from the
 * adapter's context.
 */
package app.room;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
        public final int action;
        // owner.target holds the ChallengeAdapter whose dialog is handled here.
        public final ChallengeClickListener owner;

        public DialogDismissClickListener(ChallengeClickListener owner, int action) {
            this.action = action;
            this.owner = owner;
        }

        @Override
        public final void onClick(View v) {
            switch (action) {
                case 0:
                    Dialog dialog = ((ChallengeAdapter) owner.target).dialog;
                    // Acting only when the dialog exists and is showing means a repeated tap after
                    // dismissal does nothing.
                    if (dialog != null && dialog.isShowing()) {
                        ((ChallengeAdapter) owner.target).dialog.dismiss();
                    }
                    break;
                default:
                    Dialog dialog1 = ((ChallengeAdapter) owner.target).dialog;
                    if (dialog1 != null && dialog1.isShowing()) {
                        ChallengeAdapter adapter = (ChallengeAdapter) owner.target;
                        adapter.dialog.dismiss();
                        // The store page opens only when the dialog was showing, so a tap on an
                        // already dismissed dialog starts no activity.
                        adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ludo.king")));
                    }
                    break;
            }
        }
    }
