/*
 * Takes a deposit amount, starts a payment for it through the PhonePe SDK, and reports a
 * successful payment to the backend. onCreate fills the balance and limit labels from UserProfile
 * and AppConfig, and gives the back and next buttons DepositClickListener instances. startPayment
 * reads the amount field, so amount must be set before it runs. It builds a Base64 payload with a
 * SHA-256 checksum and launches the payment app with request code 777. onActivityResult handles
 * that code: it parses the returned response and, on success, posts the transaction id and amount
 * through AppController's shared request queue.
 */
package com.system.ludo;

import com.google.gson.Gson;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.phonepe.intent.sdk.api.B2BPGRequest;
import com.phonepe.intent.sdk.api.B2BPGRequestBuilder;
import com.phonepe.intent.sdk.api.PhonePe;
import com.phonepe.intent.sdk.api.PhonePeInitException;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import app.callback.ApiKeyRequest;
import app.callback.DepositClickListener;

import payment.PaymentInstrument;

import app.data.AppConfig;
import app.data.UserProfile;

import app.kyc.KycSuccessListener;

import app.callbacks.ActionRouter;

import device.DeviceContext;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DepositActivity extends AppCompatActivity {
    public Button nextButton;
    public ImageView backButton;
    public TextView activityName, minDepositText, maxDepositText, depositBalanceText;
    public EditText amountEdit;
    public String amount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit);
        //○=========○ Ids ○=============○
        nextButton = findViewById(R.id.btn_next);
        amountEdit = findViewById(R.id.edt_amount);
        backButton = findViewById(R.id.img_backButton);
        activityName = findViewById(R.id.tv_activityName);
        minDepositText = findViewById(R.id.minDeposit);
        depositBalanceText = findViewById(R.id.depositBalance);
        WebView webView = findViewById(R.id.web);
        maxDepositText = findViewById(R.id.maxDeposit);

        //○=========○ Deposit Balance Text Set ○=============○
        double deposit = UserProfile.deposit;
        // A whole balance such as 250.0 is cast to int and shown as 250, while 250.5 keeps its
        // decimals.
        if ((deposit % 1) == 0) {
            depositBalanceText.setText(getResources().getString(R.string.rs1) + " " + (int) deposit);
        } else {
            depositBalanceText.setText(getResources().getString(R.string.rs1) + " " + deposit);
        }

        //○=========○ Activity Name Set ○=============○
        activityName.setText("Deposit");

        //○=========○ minDepositText Set ○=============○
        minDepositText.setText("Min:-" + AppConfig.depositAmount);
        // The maximum label is fixed text and is not read from AppConfig, unlike the minimum
        // above.
        maxDepositText.setText("Max:-" + "10000");

        //○=========○ Back Button Click Listener ○=============○
        backButton.setOnClickListener(new DepositClickListener(this, 0));

        //○=========○ Next Button Click Listener ○=============○
        nextButton.setOnClickListener(new DepositClickListener(this, 1));
    }

//<editor-fold desc="payment gateway">
    public Dialog paymentDialog;
    /**
     * apiPath goes into the checksum input and into the request URL, so both uses must stay the
     * same string.
     */
    public final String apiPath = "/pg/v1/pay";
    public final String merchantId = "YOUR_MERCHANT_ID";
    public final String saltKey = "YOUR_SALT_KEY";
    /**
     * saltIndex is appended after "###" in the checksum value, so it must match the key that
     * saltKey belongs to.
     */
    public final int saltIndex = 1;

    /**
     * Builds the payload map, encodes it, signs it and hands it to the payment app. Each step
     * feeds the next: JSON, then Base64, then hash input, then checksum header.
     */
    public final void startPayment() {
        HashMap<String, Object> payLoad = new HashMap<String, Object>();
        // The transaction id is the current time in milliseconds, so two calls in the same
        // millisecond would share an id.
        payLoad.put("merchantTransactionId", ""+new Date().getTime());
        payLoad.put("merchantId", merchantId);
        // The amount is parsed as a whole number and multiplied by 100, so "250" becomes 25000. A
        // decimal such as "250.5", an empty string or null throws NumberFormatException here,
        // before any request is built.
        payLoad.put("amount", Long.parseLong(amount) * 100);
        payLoad.put("mobileNumber", "9000000000");
        payLoad.put("callbackUrl", "https://203.0.113.20/customer/callback/deposit/" + UserProfile.id);
        payLoad.put("paymentInstrument", new PaymentInstrument());
        DeviceContext deviceContext = new DeviceContext();
        deviceContext.platform = "ANDROID";
        payLoad.put("deviceContext", deviceContext);

        // Gson serializes the nested PaymentInstrument and DeviceContext objects as JSON objects
        // inside the payload.
        String json = new Gson().toJson(payLoad);

        // NO_WRAP keeps the Base64 text on one line, so the exact string that is hashed is also
        // the one sent as data.
        String incell64 = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);

        Log.e("abc", "onClick: " + incell64);

        // The checksum input order is payload, then path, then key.
        String compind64 = incell64 + apiPath + saltKey;

        // generate sha 256
        String shatext = null;

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            byte[] hash = messageDigest.digest(compind64.getBytes("UTF-8"));
            StringBuilder hexstring = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xff makes the byte unsigned, so -1 becomes "ff" instead of
                // "ffffffff".
                String hex = Integer.toHexString(0xff & b);
                // A single hex digit such as "a" for 0x0a is padded to "0a", so the 32 hash bytes
                // always give 64 characters.
                if (hex.length() == 1)
                    hexstring.append('0');
                hexstring.append(hex);
            }
            shatext = hexstring.toString();
        } catch (NoSuchAlgorithmException ex) {
            // Java platforms must provide SHA-256 and UTF-8, so these rethrows only surface if the
            // runtime lacks them.
            throw new RuntimeException(ex);
        } catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(ex);
        }

        // The result has the form of 64 hex characters followed by "###1".
        String xvertify = shatext + "###" + saltIndex;
        Log.e("abc", "onClick: " + xvertify);

        // The request carries the same Base64 string and path that were hashed.
        B2BPGRequest b2BPGRequest = new B2BPGRequestBuilder().setData(incell64).setChecksum(xvertify).setUrl(apiPath).build();
        try {
            // If the SDK was not initialized, PhonePeInitException is only printed, no activity
            // starts, and the user sees no message.
            Intent intet = PhonePe.getImplicitIntent(this ,b2BPGRequest,"com.phonepe.app");
            // Request code 777 must match the check in onActivityResult, or the result is ignored.
            startActivityForResult(intet,777);
        } catch (PhonePeInitException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 777) {
                if (data.hasExtra("response")) {
                    String response = data.getStringExtra("response");
                    Map<String, String> paramss = new HashMap<String, String>();
                    // A response such as "txnId=T1&Status=SUCCESS" becomes the map {txnId=T1,
                    // Status=SUCCESS}. The split limit of 2 keeps any '=' inside a value.
                    String[] datass = response.split("&");
                    for (int i = 0; i <  datass.length; i++) {
                        String[] result = datass[i].split("=", 2);
                        paramss.put(result[0], result[1]);
                    }
                    // A txnId holding the literal text "null" is treated the same as a missing
                    // one.
                    if (paramss.containsKey("txnId") && !paramss.get("txnId").equals("null")) {
                        // Only "Success" and "SUCCESS" count as success, so a value like "success"
                        // falls to the failure toast.
                        if (paramss.containsKey("Status") && (paramss.get("Status").equals("Success") || paramss.get("Status").equals("SUCCESS"))) {

                            String txnId = paramss.get("txnId");

                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("transactionId", txnId);
                                // The amount sent is the entered string, not the value multiplied
                                // by 100 that went to the payment app.
                                jsonObject.put("amount", amount);
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }

                            // The POST goes to the deposit endpoint with this activity and code 25
                            // in both callback objects.
                            ApiKeyRequest apiKeyRequest = new ApiKeyRequest(DepositActivity.this, Request.Method.POST,
                                    "https://203.0.113.10/customer/add/deposit", jsonObject, new KycSuccessListener(25, DepositActivity.this),
                                    new ActionRouter(25, DepositActivity.this), 1);
                            // DefaultRetryPolicy uses Volley's default timeout and retry count.
                            apiKeyRequest.setRetryPolicy(new DefaultRetryPolicy());
                            AppController.getInstance().addToRequestQueue(apiKeyRequest);
                        } else {
                            Toast.makeText(this, "PaymentFail", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Reached when txnId is missing or reads "null".
                        Toast.makeText(this, "PaymentFail", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }
//</editor-fold>

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Dismisses the payment dialog if it exists and is showing, so it does not stay on a
        // window that is leaving the foreground.
        if (paymentDialog != null) {
            if (paymentDialog.isShowing()) {
                paymentDialog.dismiss();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Repeats the dismissal at destroy time, covering a dialog shown after the last pause.
        if (paymentDialog != null) {
            if (paymentDialog.isShowing()) {
                paymentDialog.dismiss();
            }
        }
    }
}
