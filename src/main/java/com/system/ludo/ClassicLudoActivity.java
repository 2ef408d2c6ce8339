/*
 * Shows the classic Ludo battle screen. onCreate binds the views, reads the battle type from the
 * launching intent, starts a shimmer placeholder and queues a tournament request for that type
 * through AppController's shared Volley queue. The request is given ComponentHolder and
 * SessionManager objects built with this activity. onResume refetches when
 * AppController.reloadNeeded is set and refreshes the opponent name from ActiveGame and
 * UserProfile. A result dialog can be shown, and it is dismissed on pause or destroy so it does
 * not outlive the window.
 */
package com.system.ludo;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.callback.ApiKeyRequest;

import app.room.TournamentAdapter;

import app.data.ActiveGame;
import app.data.UserProfile;

import session.SessionManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.util.ArrayList;

import app.core.ComponentHolder;
import app.core.AppUtils;

public class ClassicLudoActivity extends AppCompatActivity {
    public Button openBattleButton;
    public ImageView backButton, walletImage, messageImage;
    public RecyclerView battleList;
    public TextView classicText, amountText, userNameText, noBattleText, playerNameText;
    public CardView howToPlayCard,classicCard;
    public ShimmerFrameLayout shimmerLayout;
    public Dialog markDialog;
    public Intent intent;
    public ClassicLudoActivity activity;
    /**
     * Taken from the "type" extra, or 0 when the extra is absent. It selects the tournament URL
     * and is forwarded to RoomCodeActivity.
     */
    public int battleType;
    /**
     * Cleared in onResume before a reload is queued.
     */
    public ArrayList items;
    public TournamentAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classic_ludo);

        activity = this;
        openBattleButton = findViewById(R.id.btn_openBattle);
        backButton = findViewById(R.id.img_backButton);
        walletImage = findViewById(R.id.img_wallet);
        messageImage = findViewById(R.id.img_message);
        battleList = findViewById(R.id.rv_classicLudo);
        classicText = findViewById(R.id.tv_classic);
        amountText = findViewById(R.id.tv_amount);
        userNameText = findViewById(R.id.tv_userName);
        playerNameText=findViewById(R.id.tv_playerName);
        TextView openBattle = findViewById(R.id.tv_openBattle);
        classicCard = findViewById(R.id.cv_classicLudo);
        noBattleText = findViewById(R.id.noRunningBattle);
        shimmerLayout = findViewById(R.id.shimmerFrameLayout);
        howToPlayCard = findViewById(R.id.how_to_play);
        items = new ArrayList();
        intent = getIntent();

        battleType = intent.getIntExtra("type",0);

        Log.d("tournamentId",""+ battleType );
        // The placeholder is started before the fetch is queued, so the screen shows loading
        // straight away.
        shimmerLayout.startShimmer();
        shimmerLayout.setVisibility(View.VISIBLE);
        loadTournament();

        messageImage.setVisibility(View.VISIBLE);
        walletImage.setVisibility(View.VISIBLE);
        howToPlayCard.setVisibility(View.VISIBLE);

        howToPlayCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent instructions = new Intent(ClassicLudoActivity.this,HowToPlay.class);
                startActivity(instructions);
            }
        });

        walletImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wallet and message icons both open HomeActivity and differ only in the
                // "fragment_to_load" extra.
                Intent walletHistory = new Intent(ClassicLudoActivity.this, HomeActivity.class);
                walletHistory.putExtra("fragment_to_load", "wallet");
                ClassicLudoActivity.this.startActivity(walletHistory);

            }
        });

        messageImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent message = new Intent(ClassicLudoActivity.this, HomeActivity.class);
                message.putExtra("fragment_to_load", "message");
                startActivity(message);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        openBattleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current ActiveGame id, the battle type and the room mode "pay" on to
                // the room-code screen.
                Intent activity = new Intent(ClassicLudoActivity.this, RoomCodeActivity.class);
                activity.putExtra("gameId", ActiveGame.id);
                activity.putExtra("type",battleType);
                activity.putExtra("room","pay");
                startActivity(activity);
            }
        });
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing keeps it from holding the destroyed activity's
        // window.
        if(markDialog!=null && markDialog.isShowing()) {
            markDialog.dismiss();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The dialog is also dismissed on pause, so coming back to the screen does not show an old
        // result; showing one again needs a new call to showResultDialog.
        if(markDialog!=null && markDialog.isShowing()) {
            markDialog.dismiss();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The reload runs once for each time the flag is set, because the flag is reset right
        // after loadTournament queues the request. items is cleared first, so the refetch starts
        // from an empty list.
        if (AppController.reloadNeeded) {
            items.clear();
            loadTournament();
            AppController.reloadNeeded = false;
        }
        // Runs on every resume, so the name follows changes to ActiveGame made while other screens
        // were in front.
        updatePlayerName();
    }

    public final void loadTournament() {

        SessionManager.getInstance(getApplicationContext()).getString("unique_token");
        // Builds a GET request to the tournament endpoint, with the battle type rendered by
        // AppUtils.intToString appended to the path and a null body.
        ApiKeyRequest tournamentRequest = new ApiKeyRequest(this, Request.Method.GET,
                "https://203.0.113.10/customer/tournament/" + AppUtils.intToString(battleType), null,
                new ComponentHolder(24, this),
                new SessionManager(26, this),
                0);

        // The request uses Volley's default timeout and retry settings before it joins the shared
        // queue, which AppController creates on first use.
        tournamentRequest.setRetryPolicy(new DefaultRetryPolicy());
        AppController.getInstance().addToRequestQueue(tournamentRequest);
    }

    // 1 shows the win mark, 2 the loss mark, anything else the cancelled mark.
    public final void showResultDialog(int flag) {

        // Each call builds a new Dialog and stores it in markDialog, replacing any earlier
        // reference, so onPause and onDestroy only dismiss the latest one.
        markDialog = new Dialog(ClassicLudoActivity.this, R.style.dialog);
        markDialog.setContentView(R.layout.dialog_mark);

        TextView heading = markDialog.findViewById(R.id.heading);
        TextView subheading = markDialog.findViewById(R.id.subheading);
        Button cancel = markDialog.findViewById(R.id.cancel);
        ImageView image = markDialog.findViewById(R.id.image);

        // The win case uses color_win for the heading. The loss and cancelled cases share
        // dialog_heading and differ only in the image and strings.
        if (flag == 1) {
            image.setImageDrawable(getResources().getDrawable(R.drawable.win_mark));
            heading.setText(getResources().getString(R.string.mark_win));
            heading.setTextColor(getResources().getColor(R.color.color_win));
            subheading.setText(getResources().getString(R.string.win_subheading));
        } else if (flag == 2) {
            image.setImageDrawable(getResources().getDrawable(R.drawable.lost_mark));
            heading.setText(getResources().getString(R.string.mark_los));
            heading.setTextColor(getResources().getColor(R.color.dialog_heading));
            subheading.setText(getResources().getString(R.string.los_subheading));
        } else {
            image.setImageDrawable(getResources().getDrawable(R.drawable.cancel_game));
            heading.setText(getResources().getString(R.string.mark_cancel));
            heading.setTextColor(getResources().getColor(R.color.dialog_heading));
            subheading.setText(getResources().getString(R.string.cancel_subheading));
        }

        // The button only dismisses the dialog and markDialog stays set, which is why the
        // lifecycle methods also check isShowing.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markDialog.dismiss();
            }
        });

        markDialog.show();
    }

    // Shows the name of the joined player that is not the current user.
    public final void updatePlayerName(){
        // Needs at least two players; when the list is null or has one entry, the text falls back
        // to "Not Joined". With players [A, B] and username A, the label shows B. If the username
        // matches neither, index 0 is shown.
        if(ActiveGame.players != null && ActiveGame.players.size() > 1) {
            if(ActiveGame.players.get(0).equals(UserProfile.username)) {
                // Entries are cast to String, and equals is called on the first entry, so that
                // entry must not be null.
                playerNameText.setText(AppUtils.formatName((String) ActiveGame.players.get(1)));
            } else {
                playerNameText.setText(AppUtils.formatName((String) ActiveGame.players.get(0)));
            }
        } else {
            playerNameText.setText("Not Joined");
        }
    }
}
