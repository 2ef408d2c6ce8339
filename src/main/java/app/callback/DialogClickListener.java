/*
 * Click handler for buttons in a dialog over the withdraw screen, where the action number fixed at
 * construction picks the effect. Action 0 sets the shared AppController.flag, closes the dialog
 * and finishes the activity. Action 1 opens the deposit screen and then closes the dialog. Any
 * other action only closes it. Each branch acts only while the dialog is non-null and showing, so
 * a repeat click after dismissal does nothing.
 */
package app.callback;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.system.ludo.AppController;
import com.system.ludo.DepositActivity;
import com.system.ludo.WithdrawActivity;

public final class DialogClickListener implements View.OnClickListener
{
    public final WithdrawActivity activity;

    public final Dialog dialog ;
    public final int action ;
    public DialogClickListener(WithdrawActivity activity , Dialog dialog , int action )
    {
        this.action = action ;
        this.activity = activity;
        this.dialog = dialog ;
    }

    @Override
    public void onClick(View v)
    {

        switch (action)
        {
            case 0 :

                if(dialog!=null && dialog.isShowing())
                {
                    // WalletFragment.onResume reads this flag, clears it and refetches the wallet.
                    AppController.flag = true ;
                    dialog.dismiss();
                    activity.finish();
                }
                break ;
            default :
                if(dialog!=null && dialog.isShowing())
                {
                    dialog.dismiss();
                }

                break ;
            case 1 :
                if(dialog!=null && dialog.isShowing())
                {
                    final Intent intent =new Intent(activity.activity, DepositActivity.class);
                    activity.activity.startActivity(intent);
                    dialog.dismiss();
                }


                break ;
        }

    }
}
