/*
 * Shows a sign-up form with name and referral-code fields; taps on the sign-up button go to
 * LoginClickListener with code 12, the same listener class LoginActivity constructs with code 11.
 */
package com.system.ludo.login;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.system.ludo.R;

import app.login.ui.LoginClickListener;
import androidx.appcompat.app.AppCompatActivity;

public class SignUpActivity extends AppCompatActivity {
    public EditText edt_name;
    public EditText edt_referralCode;
    public String name;
    public SignUpActivity activity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        this.activity = this;
        this.edt_name = findViewById(R.id.edt_name);
        this.edt_referralCode = findViewById(R.id.edt_referralCode);
        Button btn_signUp = findViewById(R.id.btn_signUp);
        btn_signUp.setOnClickListener(new LoginClickListener(12, this));
    }
}
