/*
 * Click handler for HomeFragment's secondary controls, selected by mode. Modes 0 and 1 open the
 * how-to-play screen with from set to 1 or 3, keeping the intent in the fragment's intent field.
 * Mode 2 closes the fragment's dialog, and any other mode closes it and opens the game's store
 * listing.
 */
package app.callback;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.system.ludo.HowToPlay;

public final class OptionClickListener implements View.OnClickListener
{
    public final int mode;
    public final HomeFragment host;

    public OptionClickListener(HomeFragment fragment, int mode)
    {
        this.mode = mode;
        this.host = fragment;
    }

    @Override
    public void onClick(View v)
    {
        switch (this.mode)
        {
            case 0:
                this.host.intent = new Intent(this.host.getContext(), HowToPlay.class);
                this.host.intent.putExtra("from", 1);
                this.host.startActivity(this.host.intent);
                return;

            case 1:
                this.host.intent = new Intent(this.host.getContext(), HowToPlay.class);
                this.host.intent.putExtra("from", 3);
                this.host.startActivity(this.host.intent);
                return;

            case 2:
            {
                Dialog dialog = this.host.dialog;
                if (dialog != null && dialog.isShowing()) {
                    this.host.dialog.dismiss();
                }
                return;
            }

            default:
            {
                // The store page opens only if the dialog was showing, so a tap after the dialog
                // has closed does nothing.
                Dialog dialog = this.host.dialog;
                if (dialog != null && dialog.isShowing()) {
                    this.host.dialog.dismiss();
                    Intent storeIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.ludo.king"));
                    this.host.startActivity(storeIntent);
                }
                return;
            }
        }

    }
}
