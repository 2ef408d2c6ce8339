/*
 * Shows the user's profile from static UserProfile fields: name, mobile, PAN, game count, referral
 * code, total earning and total withdrawal. onCreate binds the views and routes the share, logout
 * and back buttons through ProfileClickListener with codes 0, 1 and 2. It hides the game details
 * block when AppFlags.hidden is set. Values are read once at creation, so later changes to
 * UserProfile appear only after the activity is recreated.
 */
package com.system.ludo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.callback.ProfileClickListener;

import app.data.UserProfile;

import app.config.AppFlags;

public class ProfileActivity extends AppCompatActivity {
    public TextView userNameText, mobileText, gamePlayedText, totalEarningText;
    public TextView totalWithdrawText, referralCodeText;
    public EditText panNumberEdit;
    public Button shareButton, logoutButton;
    public ImageView backButton;
    public RelativeLayout gameDetailsLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_profile_);
        //○=========○ Ids ○=============○
        userNameText = findViewById(R.id.tv_userName);
        mobileText = findViewById(R.id.tv_mobileNumber);
        gamePlayedText = findViewById(R.id.tv_gamePlayed);
        totalEarningText = findViewById(R.id.tv_totalEarning);
        totalWithdrawText = findViewById(R.id.tv_totalWithdraw);
        shareButton = findViewById(R.id.btn_share);
        logoutButton = findViewById(R.id.btn_logout);
        TextView verifiedText = findViewById(R.id.tv_verified);
        panNumberEdit = findViewById(R.id.edt_panNumber);
        backButton = findViewById(R.id.img_backButton);
        gameDetailsLayout = findViewById(R.id.gameDetails);
        referralCodeText = findViewById(R.id.tv_referralCode);

        //○=========○ Click Listener ○=============○
        shareButton.setOnClickListener(new ProfileClickListener(this, 0));
        logoutButton.setOnClickListener(new ProfileClickListener(this, 1));
        backButton.setOnClickListener(new ProfileClickListener(this, 2));

        // The same flag that hides the wallet tab on the home screen hides the game statistics
        // here.
        if (AppFlags.hidden) {
            gameDetailsLayout.setVisibility(View.GONE);
        } else {
            gameDetailsLayout.setVisibility(View.VISIBLE);
        }

        //○=========○ Set Text from userData  ○=============○
        panNumberEdit.setText(UserProfile.panNumber);

        userNameText.setText(UserProfile.username);

        mobileText.setText(UserProfile.number);

        // TextView.setText with an int argument looks up a string resource, so a numeric count is
        // turned into text first.
        gamePlayedText.setText(String.valueOf(UserProfile.totalGame));

        referralCodeText.setText(UserProfile.referralId);

        double earning = UserProfile.totalEarning;
        // A whole amount such as 1500.0 is shown as "1500", while 1500.75 is shown unchanged.
        if ((earning % 1) == 0) {
            totalEarningText.setText(String.valueOf((int) earning));
        } else {
            totalEarningText.setText(String.valueOf(earning));
        }


        double withdraw = UserProfile.totalWithdrawal;
        // Uses the same whole-number formatting as earnings, for example 300.0 shown as "300".
        if ((withdraw % 1) == 0) {
            totalWithdrawText.setText(String.valueOf((int) withdraw));
        } else {
            totalWithdrawText.setText(String.valueOf(withdraw));
        }

    }
}
