/*
 * Withdrawal form that fills the UPI field from the session's "upiid" value and shows the winning
 * balance from AppController together with the minimum and maximum limits from AppConfig. Next and
 * back get WithdrawClickListener instances with 1 and 2, and the amount field gets a
 * WithdrawAmountWatcher with 2, so these callbacks carry the form's logic and read and write the
 * public fields here. onPause and onDestroy dismiss withdrawDialog while it is showing.
 */
package com.system.ludo;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback.WithdrawAmountWatcher;

import dialog.ProgressDialog2;

import androidx.appcompat.app.AppCompatActivity;

import app.callback.WithdrawClickListener;

import app.data.AppConfig;

import session.SessionManager;

public class WithdrawActivity extends AppCompatActivity {

    public WithdrawActivity activity;
    public TextView winningBalanceText, minAmountText, maxAmountText, activityNameText, withdrawAmountText, platformFeeText;
    public EditText upiEditText, amountEditText;
    public Button nextButton;
    public ImageView backButton;
    public LinearLayout withdrawAmountLayout;
    /**
     * Stays null until another component assigns it; onPause and onDestroy check it for null
     * before dismissing it.
     */
    public Dialog withdrawDialog;
    public ProgressDialog2 loader;
    public String pendingUpiId, pendingAmount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);

        activity = WithdrawActivity.this;

        loader = new ProgressDialog2(activity);

        winningBalanceText = findViewById(R.id.tv_winningBalance);
        maxAmountText = findViewById(R.id.tv_maxAmount);
        minAmountText = findViewById(R.id.tv_minAmount);
        upiEditText = findViewById(R.id.edt_upi);
        amountEditText = findViewById(R.id.edt_amount);
        activityNameText = findViewById(R.id.tv_activityName);
        nextButton = findViewById(R.id.btn_next);
        backButton = findViewById(R.id.img_backButton);
        withdrawAmountLayout = findViewById(R.id.lyt_withdrawAmount);
        withdrawAmountText = findViewById(R.id.tv_withdrawAmount);
        platformFeeText = findViewById(R.id.tv_platformFee);


        upiEditText.setText(SessionManager.getInstance(getApplicationContext()).get("upiid"));

        activityNameText.setText("Withdraw");

        // Whole values are shown without a fraction: 100.0 prints "100", while 99.5 keeps "99.5";
        // the same rule is used for the minimum and maximum below.
        if (AppController.amount % 1 == 0) {
            winningBalanceText.setText(String.valueOf((int) AppController.amount));
        } else {
            winningBalanceText.setText(String.valueOf(AppController.amount));
        }

        if (AppConfig.withdrawAmount % 1 == 0) {
            minAmountText.setText(String.valueOf((int) AppConfig.withdrawAmount));
        } else {
            minAmountText.setText(String.valueOf(AppConfig.withdrawAmount));
        }

        if (AppConfig.maxWithdrawal % 1 == 0) {
            maxAmountText.setText(String.valueOf((int) AppConfig.maxWithdrawal));
        } else {
            maxAmountText.setText(String.valueOf(AppConfig.maxWithdrawal));
        }

        nextButton.setOnClickListener(new WithdrawClickListener(WithdrawActivity.this, 1));
        backButton.setOnClickListener(new WithdrawClickListener(WithdrawActivity.this, 2));
        // Watches edits to the amount field; the watcher holds this activity and the mode value 2.
        amountEditText.addTextChangedListener(new WithdrawAmountWatcher(WithdrawActivity.this, 2));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (withdrawDialog != null && withdrawDialog.isShowing()) {
            withdrawDialog.dismiss();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Dismissed on pause so the dialog's window is not left attached to an activity that is no
        // longer in the foreground.
        if (withdrawDialog != null && withdrawDialog.isShowing()) {
            withdrawDialog.dismiss();
        }
    }


}
