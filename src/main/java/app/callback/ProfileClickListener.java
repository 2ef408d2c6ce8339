/*
 * Click handler for ProfileActivity, selected by mode. Mode 0 shares a referral message built from
 * UserProfile.referralId through the system chooser. Mode 1 removes the stored unique_token and
 * sends a GET status request, and any other mode closes the screen.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import app.core.ComponentHolder;
import app.data.UserProfile;
import session.SessionManager;

import com.system.ludo.AppController;
import com.system.ludo.ProfileActivity;
import com.android.volley.Request;

public final class ProfileClickListener implements View.OnClickListener
{
    public final int mode;
    public final ProfileActivity activity;

    public ProfileClickListener(ProfileActivity activity, int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        switch (mode)
        {
            case 0:
                // referralId is read at tap time; if it is null, string concatenation puts the
                // text "null" into the message.
                String msg = "Play Ludo and earn up to 100000 coins daily. \n\nLowest Commission App and also get a referral bonus. \n\n24x7 Live Chat Support. \n\n https://play.google.com/store/apps/details?id=com.system.ludo \nRegister Now, My refer code is " + UserProfile.referralId;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Referal code");
                shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
                this.activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
                return;


            case 1:
                // The token is removed before the request is queued, so it stays removed even if
                // the request later fails.
                SessionManager.getInstance(this.activity.getApplicationContext()).remove("unique_token");

                // Success goes to ComponentHolder in mode 28; errors reach ApiResponseHandler in
                // mode 0, which ignores them.
                ApiKeyRequest apiKeyRequest = new ApiKeyRequest(this.activity, Request.Method.GET, "https://203.0.113.10/customer/status", null, new  ComponentHolder(28, this.activity), new ApiResponseHandler(0, this.activity),3);
                AppController.getInstance().addToRequestQueue(apiKeyRequest);

                return;

            default:
                activity.finish();
                return;
        }

    }
}
