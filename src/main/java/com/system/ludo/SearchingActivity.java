/*
 * Shows the waiting screen while a match is being found: the user's name, the opponent's name from
 * ActiveGame or "Not Joined", and a 60-second RoomCountDownTimer started in mode 1. One second
 * after creation a RunnableDispatcher built with 19 and this activity runs on a Handler. onDestroy
 * removes that runnable and cancels the timer, and the back button is ignored, so the screen can
 * only be left by code that finishes it.
 */
package com.system.ludo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;


import dialog.ProgressDialog2;

import androidx.appcompat.app.AppCompatActivity;

import app.callback.RoomCountDownTimer;

import app.data.ActiveGame;
import app.data.UserProfile;

import app.core.AppUtils;
import app.core.RunnableDispatcher;

public class SearchingActivity extends AppCompatActivity {

    public SearchingActivity activity;
    public String gameId = "";
    public TextView timerText, userNameText, playerNameText;
    /**
     * Seconds; converted to milliseconds when the timer is built.
     */
    public final int SEARCH_TIMEOUT_SECONDS = 60;
    public Handler handler;
    public RunnableDispatcher timeoutRunnable;
    public ProgressDialog2 loader;
    public RoomCountDownTimer searchTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searching);

        activity = SearchingActivity.this;

        loader = new ProgressDialog2(activity);

        Intent intent = getIntent();
        if (getIntent().getExtras() != null && intent.hasExtra("gameId")) {
            gameId = intent.getExtras().get("gameId").toString();
        }

        userNameText = findViewById(R.id.userNameTV);
        playerNameText = findViewById(R.id.playerNameTV);
        timerText = findViewById(R.id.tv_timer);

        userNameText.setText(AppUtils.getCapitalizedString(UserProfile.username));

        // The timer is 60 * 1000 = 60000 ms. onDestroy cancels it.
        searchTimer = new RoomCountDownTimer(SearchingActivity.this, SEARCH_TIMEOUT_SECONDS * 1000, 1);
        searchTimer.start();

        // Same opponent choice as RoomCodeActivity.updatePlayerName: the first two listed players
        // are compared with the current username.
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

        handler = new Handler();
        timeoutRunnable = new RunnableDispatcher(19, SearchingActivity.this);
        // Posted once with a 1000 ms delay; onDestroy removes it if it has not run yet.
        handler.postDelayed(timeoutRunnable, 1000);

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes the pending runnable and the countdown so they cannot run after destruction.
        if (handler != null && timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
        }
        // onCreate assigns searchTimer before it returns, so the call needs no null check.
        searchTimer.cancel();
    }

    /**
     * Left empty so that the back key does nothing while the search runs.
     */
    @Override
    public final void onBackPressed() {
    }
}
