/*
 * Screen where the user enters a card number and a name for KYC. onCreate binds the views and
 * gives the back and submit buttons KycClickListener with codes 0 and 1. It also prepares a
 * progress dialog that this class never shows. showPanVerifiedDialog displays UserProfile.panName
 * in a dialog whose proceed button uses code 2. onPause and onDestroy dismiss that dialog if it is
 * showing. cardNumber, name and panPattern are not read in this class.
 */
package com.system.ludo;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.callback.KycClickListener;

import app.data.UserProfile;

public class KycActivity extends AppCompatActivity {
    public EditText cardNumberEdit, nameEdit;
    public Button submitButton;
    public ImageView backButton;
    public TextView activityNameText;
    public String cardNumber;
    public String name;
    /**
     * Matches five uppercase letters, four digits and one uppercase letter, such as "ABCDE1234F";
     * lowercase input does not match.
     */
    public final String panPattern = "[A-Z]{5}[0-9]{4}[A-Z]{1}";
    public Dialog verifiedDialog;
    public ProgressDialog progressDialog;

    public KycActivity activity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kyc);

        activity = this;
        //○============○ Ids ○================○
        cardNumberEdit = findViewById(R.id.edt_cardNumber);
        nameEdit = findViewById(R.id.edt_name);
        submitButton = findViewById(R.id.btn_submit);
        backButton = findViewById(R.id.img_backButton);
        activityNameText = findViewById(R.id.tv_activityName);

        //○============○ Back Button Click Listener ○================○
        backButton.setOnClickListener(new KycClickListener(this, 0));

        //○============○ Submit Button Click Listener ○================○
        submitButton.setOnClickListener(new KycClickListener(this, 1));

        //○============○ Activity Name ○================○
        activityNameText.setText("KYC");

        // Built once here, so it is ready whenever it is needed. Being non-cancelable, back cannot
        // close it while verification runs.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle("Please Wait");
        progressDialog.setMessage("Please wait for kyc verification");
        progressDialog.setCancelable(false);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Dismissing when the activity leaves the foreground keeps the dialog from staying on a
        // window that is going away.
        if (verifiedDialog != null) {
            if (verifiedDialog.isShowing()) {
                verifiedDialog.dismiss();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Repeats the dismissal at destroy time for a dialog shown after the last pause.
        if (verifiedDialog != null) {
            if (verifiedDialog.isShowing()) {
                verifiedDialog.dismiss();
            }
        }
    }

    //○============○ Pan Verified Dialog ○================○
    public final void showPanVerifiedDialog() {
        // Each call builds a new dialog and overwrites the field, so an earlier dialog still on
        // screen is not dismissed here.
        verifiedDialog = new Dialog(KycActivity.this, R.style.dialog);
        verifiedDialog.setContentView(R.layout.dialog_pan_verified);
        verifiedDialog.setCancelable(false);
        View proceedButton = verifiedDialog.findViewById(R.id.btn_proceed);
        TextView nameText = verifiedDialog.findViewById(R.id.panName);
        // UserProfile.panName must be set before this is called, or the label shows whatever the
        // field holds.
        nameText.setText(UserProfile.panName);

        //○============○ Proceed Button Click Listener ○================○
        proceedButton.setOnClickListener(new KycClickListener(this, 2));
        verifiedDialog.show();
    }

}
