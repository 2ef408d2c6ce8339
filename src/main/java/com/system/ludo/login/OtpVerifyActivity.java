/*
 * Drives OTP entry over six one-digit fields, each watched by an OtpDigitWatcher tagged with its
 * position 0 to 5, while focusIndex records the current position so a delete press can step focus
 * back. Creating the screen starts a 60-second RoomCountDownTimer and wires back, verify and
 * resend taps to OtpVerifyClickListener codes 0, 1 and 2. submitOtp joins the digits and posts
 * them with the session's "number" and "fcmtoken" values, the latter stored by
 * FCMPushNotificationService; the reply goes to ApiListener or ResponseErrorHandler with code 4.
 */
package com.system.ludo.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.content.Context;

import dialog.ProgressDialog2;

import com.google.android.material.button.MaterialButton;
import com.system.ludo.AppController;
import com.system.ludo.R;

import androidx.appcompat.app.AppCompatActivity;

import app.callback.ApiListener;
import app.callback.ResponseErrorHandler;
import app.callback.RoomCountDownTimer;

import app.login.ui.OtpDigitWatcher;
import app.login.ui.OtpVerifyClickListener;

import com.android.volley.DefaultRetryPolicy;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Request;

import org.json.JSONException;
import org.json.JSONObject;

import session.SessionManager;

public class OtpVerifyActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    public int focusIndex = 0;
    public OtpVerifyActivity activity;
    public MaterialButton btn_verify;
    public EditText edt_otp1;
    public EditText edt_otp2;
    public EditText edt_otp3;
    public EditText edt_otp4;
    public EditText edt_otp5;
    public EditText edt_otp6;
    public ProgressDialog2 progressDialog;
    public final int resendSeconds = 60;
    public TextView tv_back;
    public TextView tv_resnedOtp;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verify);
        this.activity = this;
        this.progressDialog = new ProgressDialog2(this.activity);
        this.btn_verify = findViewById(R.id.btn_verify);
        this.tv_resnedOtp = findViewById(R.id.tv_resendOtp);
        this.tv_back = findViewById(R.id.tv_back);
        this.edt_otp1 = findViewById(R.id.edt_otp1);
        this.edt_otp2 = findViewById(R.id.edt_otp2);
        this.edt_otp3 = findViewById(R.id.edt_otp3);
        this.edt_otp4 = findViewById(R.id.edt_otp4);
        this.edt_otp5 = findViewById(R.id.edt_otp5);
        this.edt_otp6 = findViewById(R.id.edt_otp6);
        this.edt_otp1.addTextChangedListener(new OtpDigitWatcher(this, 0));
        this.edt_otp2.addTextChangedListener(new OtpDigitWatcher(this, 1));
        this.edt_otp3.addTextChangedListener(new OtpDigitWatcher(this, 2));
        this.edt_otp4.addTextChangedListener(new OtpDigitWatcher(this, 3));
        this.edt_otp5.addTextChangedListener(new OtpDigitWatcher(this, 4));
        this.edt_otp6.addTextChangedListener(new OtpDigitWatcher(this, 5));
        // resendSeconds * 1000 converts to milliseconds, 60 * 1000 = 60000, the unit the timer
        // takes.
        new RoomCountDownTimer(this, this.resendSeconds * 1000, 2).start();
        this.tv_back.setOnClickListener(new OtpVerifyClickListener(this, 0));
        this.btn_verify.setOnClickListener(new OtpVerifyClickListener(this, 1));
        this.tv_resnedOtp.setOnClickListener(new OtpVerifyClickListener(this, 2));
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // 67 is KeyEvent.KEYCODE_DEL. Each press moves focus one field back, e.g. focusIndex 3
        // becomes 2 and edt_otp3, position 2, gets focus; at 0 nothing moves, yet returning true
        // still consumes the key.
        if (keyCode == 67) {
            int i = this.focusIndex;
            if (i == 5) {
                this.focusIndex = 4;
                focusField(this.edt_otp5);
            } else if (i == 4) {
                this.focusIndex = 3;
                focusField(this.edt_otp4);
            } else if (i == 3) {
                this.focusIndex = 2;
                focusField(this.edt_otp3);
            } else if (i == 2) {
                this.focusIndex = 1;
                focusField(this.edt_otp2);
            } else if (i == 1) {
                this.focusIndex = 0;
                focusField(this.edt_otp1);
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public final void submitOtp() throws JSONException {
        // Fields are trimmed and joined in order; an empty field adds nothing, so a skipped box
        // yields a shorter code, and no length check happens here.
        String otp = this.edt_otp1.getText().toString().trim() + this.edt_otp2.getText().toString().trim() + this.edt_otp3.getText().toString().trim() + this.edt_otp4.getText().toString().trim() + this.edt_otp5.getText().toString().trim() + this.edt_otp6.getText().toString().trim();
        String number = SessionManager.getInstance(getApplicationContext()).getString("number");
        JSONObject obj = new JSONObject();
        obj.put("number", number);
        obj.put("code", otp);
        obj.put("webToken", SessionManager.getInstance(getApplicationContext()).getString("fcmtoken"));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://203.0.113.10/customer/signup/verify", obj, new ApiListener(4, this), new ResponseErrorHandler(4, this));
        // A default-constructed policy uses Volley's standard timeout and retry count.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy());
        // Queuing returns at once; the server's answer arrives later in the listener or error
        // handler passed above, not to the caller.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Focuses the field, then asks for the soft keyboard; SHOW_IMPLICIT requests it without
     * forcing it open.
     */
    public final void focusField(EditText field) {
        field.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
    }
}
