/*
 * Shows the room screen for the current match: the stake, mode, room code and both players' names,
 * read from the static ActiveGame and UserProfile holders, with each button wired to a
 * RoomClickListener that gets this activity and its own integer. onCreate posts an expiry
 * RunnableDispatcher that fires after five seconds. When the "from" extra is 3, onCreate also
 * shows an expiry dialog and starts a 300-second RoomCountDownTimer, and onDestroy cancels both.
 * submitResult and requestRoomCodeCancel send authorized JSON requests through the AppController
 * queue, and their responses go to callbacks that hold this activity. onActivityResult takes a
 * picked image, starts an ImageUploadTask for it and shows the progress dialog while the upload
 * runs.
 */
package com.system.ludo;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;


import dialog.ProgressDialog2;

import com.google.android.material.button.MaterialButton;
import app.callback.ResultDialogClickListener;

import androidx.appcompat.app.AppCompatActivity;

import app.callback.CancelRoomCallback;
import app.callback.GameDetailCallback;
import app.callback.AuthorizedJsonRequest;
import app.callback.ImageUploadTask;
import app.callback.RoomClickListener;
import app.callback.RoomCountDownTimer;

import app.data.ActiveGame;
import app.data.UserProfile;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import org.json.JSONException;
import org.json.JSONObject;

import response.UploadResponseHandler;

import session.SessionManager;

import app.core.AppUtils;
import app.core.RunnableDispatcher;

public class RoomCodeActivity extends AppCompatActivity {

    /**
     * Self-reference set in onCreate; showResultDialog builds its Dialog on it as the context.
     */
    public RoomCodeActivity activity;
    public TextView amountText, gameModeText, userNameText, roomCodeText, playerNameText;
    /**
     * gameId comes from the "gameId" extra and stays "" without it; requestRoomCodeCancel sends
     * this value, while submitResult sends ActiveGame.id instead. submitResult also sends whatever
     * imageUrl holds at call time, "" by default.
     */
    public String gameId = "", userName = "", imageUrl = "";

    /**
     * Only results that carry this request code and RESULT_OK are handled in onActivityResult.
     */
    public final int PICK_IMAGE_REQUEST = 200;
    /**
     * Stays -1 when no "from" extra arrives; only the value 3 triggers the expiry dialog and
     * countdown.
     */
    public int fromScreen = -1;
    public ImageView backButton;
    /**
     * Boxed and null until onCreate reads it from preferences, where a missing key gives false.
     */
    public Boolean redirectLudoKing;
    public MaterialButton winButton, lostButton, cancelButton, copyCodeButton, gameRulesButton, notifyUserButton;

    public Dialog resultDialog, expireDialog;
    public ProgressDialog progressDialog;
    public ClipboardManager myClipboard;
    public CountDownTimer countDownTimer;
    public Handler handler;
    public RunnableDispatcher expiryRunnable;
    /**
     * Seconds; multiplied by 1000 before it reaches the timer, so 300 becomes 300000 ms.
     */
    public final int EXPIRY_TIME_SECONDS = 300;
    public ProgressDialog2 loader;

    public ContentResolver contentResolver;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_code);

        activity = RoomCodeActivity.this;
        contentResolver = getContentResolver();
        progressDialog = new ProgressDialog(activity);
        loader = new ProgressDialog2(activity);
        progressDialog.setTitle("Please Wait");
        progressDialog.setMessage("Result is uploading");
        progressDialog.setCancelable(false);
        Intent intent = getIntent();
        // getExtras() is null when the intent carries no extras, so both keys are read only behind
        // this check.
        if (getIntent().getExtras() != null) {
            if (intent.hasExtra("gameId")) {
                gameId = intent.getExtras().get("gameId").toString();
            }
            if (intent.hasExtra("from")) {
                // The extra is turned into a string and parsed, so a non-numeric value makes
                // parseInt throw NumberFormatException here.
                fromScreen = Integer.parseInt(intent.getExtras().get("from").toString());
            }
        }
        Log.e("gameId", String.valueOf(gameId));
        Log.e("from", String.valueOf(fromScreen));


        winButton = findViewById(R.id.btn_win);
        lostButton = findViewById(R.id.btn_lost);
        cancelButton = findViewById(R.id.btn_cancel);
        backButton = findViewById(R.id.img_backButton);
        gameModeText = findViewById(R.id.tv_classic);
        amountText = findViewById(R.id.tv_amount);
        userNameText = findViewById(R.id.tv_userName);
        playerNameText = findViewById(R.id.tv_playerName);
        roomCodeText = findViewById(R.id.tv_roomCode);
        copyCodeButton = findViewById(R.id.btn_copyCode);
        gameRulesButton = findViewById(R.id.btn_gameRulesUpdate);
        notifyUserButton = findViewById(R.id.btn_notifyUser);
        ScrollView scrollView = findViewById(R.id.scrollView);
        // The notify button appears only when exactly two players are listed; a null list or any
        // other size hides it.
        if (ActiveGame.players != null && ActiveGame.players.size() == 2) {
            notifyUserButton.setVisibility(View.VISIBLE);
        } else {
            notifyUserButton.setVisibility(View.GONE);
        }

        // The session's preferences field is cast to SharedPreferences so that the flag can be
        // read directly.
        redirectLudoKing = ((SharedPreferences) SessionManager.getInstance(getApplicationContext()).preferences).getBoolean("Redirect_LudoKing", false);

        handler = new Handler();
        // Runs once, 5000 ms after onCreate, unless onDestroy removes it from the handler first.
        expiryRunnable = new RunnableDispatcher(18, RoomCodeActivity.this);
        handler.postDelayed(expiryRunnable, 5000);

        // A whole amount is shown without its fraction: 50.0 prints as "50", while 50.5 keeps
        // "50.5".
        if (ActiveGame.amount % 1 == 0) {
            amountText.setText(String.valueOf((int) ActiveGame.amount));
        } else {
            amountText.setText(String.valueOf(ActiveGame.amount));
        }

        gameModeText.setText(AppUtils.getCapitalizedString(ActiveGame.type));
        roomCodeText.setText(ActiveGame.roomId);
        roomCodeText.setText(ActiveGame.roomId);

        userNameText.setText(AppUtils.getCapitalizedString(UserProfile.username));

        updatePlayerName();
        // Only this entry path gets the expiry dialog; its proceed button gets a RoomClickListener
        // with 0.
        if (fromScreen == 3) {
            expireDialog = new Dialog(activity, R.style.dialog);
            expireDialog.setContentView(R.layout.dialog_room_code_expire);
            Button proceedButton = expireDialog.findViewById(R.id.btn_proceed);
            proceedButton.setOnClickListener(new RoomClickListener(RoomCodeActivity.this, 0));
            expireDialog.show();
            // 300 * 1000 = 300000 ms; the reference is kept so onDestroy can cancel the timer.
            countDownTimer = new RoomCountDownTimer(RoomCodeActivity.this, EXPIRY_TIME_SECONDS * 1000, 0);

            countDownTimer.start();
        }

        backButton.setOnClickListener(new RoomClickListener(RoomCodeActivity.this, 1));
        winButton.setOnClickListener(new RoomClickListener(RoomCodeActivity.this, 2));
        copyCodeButton.setOnClickListener(new RoomClickListener(RoomCodeActivity.this, 3));
        gameRulesButton.setOnClickListener(new RoomClickListener(RoomCodeActivity.this, 4));
        cancelButton.setOnClickListener(new RoomClickListener(RoomCodeActivity.this, 5));
        lostButton.setOnClickListener(new RoomClickListener(RoomCodeActivity.this, 6));
        notifyUserButton.setOnClickListener(new RoomClickListener(RoomCodeActivity.this, 7));

    }


    /**
     * Shows the opponent by taking whichever of the first two listed players is not the current
     * user. With players ["a", "b"] and username "a" it shows "B" after capitalizing; with
     * username "b" it shows "A". A null list or one with fewer than two players shows "Not
     * Joined".
     */
    public final void updatePlayerName() {
        if (ActiveGame.players != null && ActiveGame.players.size() > 1) {
            String player1 = ActiveGame.players.get(0);

            if (player1.equals(UserProfile.username)) {
                playerNameText.setText(AppUtils.getCapitalizedString(ActiveGame.players.get(1)));
            } else {
                playerNameText.setText(AppUtils.getCapitalizedString(ActiveGame.players.get(0)));
            }
        } else {
            playerNameText.setText("Not Joined");
        }

    }


    //   ---------------------------------------------------------------       ResultDialog         ---------------------------------------------------------------


    public static void showResultDialog(RoomCodeActivity activity, int result) {

        // The dialog is stored on the activity so that onPause and onDestroy can dismiss it while
        // it is showing.
        activity.resultDialog = new Dialog(activity.activity, R.style.dialog);
        activity.resultDialog.setContentView(R.layout.dialog_cancel_loss);
        TextView heading = activity.resultDialog.findViewById(R.id.heading);
        TextView subheading = activity.resultDialog.findViewById(R.id.subheading);
        TextView subheading1 = activity.resultDialog.findViewById(R.id.subheading1);
        ImageView image = activity.resultDialog.findViewById(R.id.image);
        Button okButton = activity.resultDialog.findViewById(R.id.cancel);
        // Result 1 loads the cancel texts and icon and result 2 the loss texts and icon; any other
        // value shows the screenshot-upload message and relabels the button "OK" without changing
        // the image.
        if (result == 1) {

            heading.setText(activity.getResources().getString(R.string.headingCancel));
            subheading.setText(activity.getResources().getString(R.string.subheadingCancel));
            subheading1.setText(activity.getResources().getString(R.string.suHeadingCancel1));
            Drawable drawable = activity.getResources().getDrawable(R.drawable.cancel_mark);
            image.setImageDrawable(drawable);

        } else if (result == 2) {
            heading.setText(activity.getResources().getString(R.string.headingLoss));
            subheading.setText(activity.getResources().getString(R.string.subHeadingLoss));
            subheading1.setText(activity.getResources().getString(R.string.subHeadingLoss1));
            Drawable drawable = activity.getResources().getDrawable(R.drawable.lost_mark);
            image.setImageDrawable(drawable);

        } else {
            heading.setText("ScreenShot");
            subheading.setText("Your ScreenShot Uploaded");
            subheading1.setText("Please wait for update the result ");

            okButton.setText("OK");
        }


        // The listener gets the same result code, so its behaviour matches the variant shown.
        okButton.setOnClickListener(new ResultDialogClickListener(result, 1, activity));

        activity.resultDialog.show();


    }


    //   ---------------------------------------------------------------       Submit Result        ---------------------------------------------------------------

    public final void submitResult(boolean won, boolean imageRequired) {
        SessionManager.getInstance(getApplicationContext()).get("unique_token");
        // Body sends the outcome, the game id from ActiveGame and the current imageUrl.
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("won", won);
            jsonObject.put("gameId", ActiveGame.id);
            jsonObject.put("imageUrl", imageUrl);


        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        String url = "https://203.0.113.10/customer/upload/image";
        // Success goes to UploadResponseHandler with imageRequired passed on; errors go to
        // CancelRoomCallback with 1.
        AuthorizedJsonRequest request = new AuthorizedJsonRequest(Request.Method.POST, url, jsonObject, new UploadResponseHandler(4, this, imageRequired), new CancelRoomCallback(RoomCodeActivity.this, 1), 1);
        // DefaultRetryPolicy gives Volley's standard timeout and retry count.
        request.setRetryPolicy(new DefaultRetryPolicy());
        AppController.getInstance().addToRequestQueue(request);
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == PICK_IMAGE_REQUEST) {
            if (data != null) {
                if (data.getData() != null) {
                    // Both the Intent and its data Uri can be null when picking returns nothing,
                    // so the upload starts only once both are present.
                    Uri selectedImageUri = data.getData();

                    // The Uri goes as a string, after userName, to the background upload task.
                    new ImageUploadTask(RoomCodeActivity.this).execute(userName, selectedImageUri.toString());

                    // The isShowing check keeps a second result from calling show on a dialog that
                    // is already visible.
                    if (progressDialog != null && !progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                }
            }
        }
    }

    //   ---------------------------------------------------------------       Lifecycle Methods        ---------------------------------------------------------------

    @Override
    public final void onPause() {
        super.onPause();

        // Dialogs still open when the activity leaves the foreground are dismissed so their
        // windows are not left attached to it.
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }

        if (expireDialog != null && expireDialog.isShowing()) {
            expireDialog.dismiss();
        }

    }


    @Override
    public final void onStop() {
        super.onStop();

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismissed again here for the case where destruction arrives while a dialog is still
        // showing.
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }

        if (expireDialog != null && expireDialog.isShowing()) {
            expireDialog.dismiss();
        }
        // This stops the pending expiry runnable and the countdown from firing on a destroyed
        // activity.
        if (handler != null && expiryRunnable != null) {
            handler.removeCallbacks(expiryRunnable);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }


    /**
     * Asks the server to cancel the game named by the intent's gameId with a fixed reason; the
     * response goes to CancelRoomCallback with 0 and errors go to GameDetailCallback.
     */
    public final void requestRoomCodeCancel() {
        SessionManager.getInstance(getApplicationContext()).get("unique_token");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gameId", gameId);
            jsonObject.put("reason", "No room code");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        String url = "https://203.0.113.10/customer/request/cancel";
        AuthorizedJsonRequest request = new AuthorizedJsonRequest(Request.Method.PUT, url, jsonObject, new CancelRoomCallback(RoomCodeActivity.this, 0), new GameDetailCallback(RoomCodeActivity.this), 0);

        request.setRetryPolicy(new DefaultRetryPolicy());
        AppController.getInstance().addToRequestQueue(request);
    }

}
