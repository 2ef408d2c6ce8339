/*
 * Builds the login screen: a number field, a proceed button whose taps go to LoginClickListener
 * with code 11, and a consent line with two separately clickable TermsLinkSpan phrases. On every
 * resume it requests the Firebase messaging token and hands the result to FcmTokenListener with
 * code 1.
 */
package com.system.ludo.login;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import dialog.ProgressDialog2;

import com.google.firebase.messaging.FirebaseMessaging;
import com.system.ludo.R;

import app.login.ui.LoginClickListener;
import androidx.appcompat.app.AppCompatActivity;

import app.callback.FcmTokenListener;

import app.login.ui.TermsLinkSpan;


public class LoginActivity extends AppCompatActivity {
    public Button btn_proceed;
    public EditText edt_number;
    public String mobileNumber;
    public ProgressDialog2 progressDialog;
    public TextView tv_privacy_policy;
    public LoginActivity activity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        this.activity = this;
        this.progressDialog = new ProgressDialog2(this.activity);
        this.edt_number = findViewById(R.id.edt_number);
        this.btn_proceed = findViewById(R.id.btn_proceed);
        this.tv_privacy_policy = findViewById(R.id.tv_privacyPolicy);
        String privacyPolicyText = "I have Confirmed & agreed to Board Arena's Privacy Policy & Terms & Conditions";
        SpannableString spannable = new SpannableString(privacyPolicyText);
        // The second argument tells the spans apart: 0 for the privacy phrase, 1 for the terms
        // phrase.
        TermsLinkSpan privacyLinkSpan = new TermsLinkSpan(this, 0);
        TermsLinkSpan termsLinkSpan = new TermsLinkSpan(this, 1);
        // Character ranges of "Privacy Policy" and "Terms & Conditions" in the text
        spannable.setSpan(privacyLinkSpan, 43, 57, 33);
        // The offsets are hard-coded, so any edit to the text must recompute them: "Privacy"
        // starts at 43 and "Conditions" ends at 78, the text's length; flag 33 is
        // SPAN_EXCLUSIVE_EXCLUSIVE.
        spannable.setSpan(termsLinkSpan, 60, 78, 33);
        this.tv_privacy_policy.setText(spannable);
        // LinkMovementMethod routes taps inside the text to clickable spans; without it the
        // phrases would show but not respond.
        this.tv_privacy_policy.setMovementMethod(LinkMovementMethod.getInstance());
        this.btn_proceed.setOnClickListener(new LoginClickListener(11, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Obtain the messaging instance and request its token asynchronously
        // This runs on every resume, so the token is requested again each time the screen returns
        // to the foreground.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FcmTokenListener(1, this));
    }
}
