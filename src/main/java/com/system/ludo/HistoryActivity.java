/*
 * Shows the user's game history in a RecyclerView and filters it with chips. onCreate starts the
 * shimmer placeholder, binds a CardListAdapter to allItems, and queues an authorized GET for the
 * history on AppController's shared queue, with ComponentHolder and SessionManager instances as
 * callbacks. onClick maps the tapped chip's text to a filter key. filterHistory then builds a new
 * list from allItems and gives it to the adapter. allItems is not modified in this class, so each
 * filter starts from the same list.
 */
package com.system.ludo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.Chip;
import com.android.volley.Request;

import androidx.appcompat.app.AppCompatActivity;
import app.listener.ItemClickListener;

import app.callback.AuthorizedRequest2;

import app.room.CardListAdapter;

import session.SessionManager;

import app.data.GameResult;
import app.data.UserProfile;

import app.core.ComponentHolder;

import java.util.ArrayList;

public class HistoryActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView backButton;
    public TextView activityName;
    public RecyclerView historyList;
    public Chip allChip, runningChip, winnerChip;
    public ShimmerFrameLayout shimmerLayout;
    public CardListAdapter adapter;
    /**
     * The adapter is created on this list and every filter reads it, so it must hold the loaded
     * history before filtering returns anything.
     */
    public final ArrayList<GameResult> allItems = new ArrayList<>();
    public HistoryActivity activity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        activity = HistoryActivity.this;
        //○=========○  Ids ○=============○
        backButton = findViewById(R.id.img_backButton);
        activityName = findViewById(R.id.tv_activityName);
        historyList = findViewById(R.id.rv_history);
        allChip = findViewById(R.id.chip_all);
        runningChip = findViewById(R.id.chip_running);
        winnerChip = findViewById(R.id.chip_winner);
        shimmerLayout = findViewById(R.id.shimmerFrameLayout);
        LinearLayout lytShimmerEffect = findViewById(R.id.lyt_shimmerEffect);

        //○=========○  Activity  ○=============○
        activityName.setText("History");

        //○=========○ shimmerLayout Started ○=============○
        shimmerLayout.startShimmer();

        //○=========○ History List ○=============○
        historyList.setLayoutManager(new LinearLayoutManager(HistoryActivity.this, LinearLayoutManager.VERTICAL, false));
        adapter = new CardListAdapter(activity, allItems,1);
        historyList.setAdapter(adapter);

        SessionManager sessionManager3 = SessionManager.getInstance(getApplicationContext());
        String uniqueToken = sessionManager3.getString("unique_token");

        AuthorizedRequest2 request2 = new AuthorizedRequest2(HistoryActivity.this, Request.Method.GET, "https://203.0.113.10/customer/history", null,
                new ComponentHolder(26, HistoryActivity.this), new SessionManager(28, HistoryActivity.this), 0);
        AppController.getInstance().addToRequestQueue(request2);

        //○=========○ Back Button Click Listener ○=============○
        backButton.setOnClickListener(new ItemClickListener(4, this));

        //○=========○ Chip Button Click Listener ○=============○
        allChip.setOnClickListener(this);
        runningChip.setOnClickListener(this);
        winnerChip.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // View.findViewById returns the view itself when its own id matches, so chip is the
        // clicked view. This relies on the listener being set only on Chip views.
        Chip chip = view.findViewById(view.getId());
        String chipName = chip.getText().toString();
        // Matching is on the displayed label, so changing a chip's text in the layout stops its
        // filter; any other label leaves the list unchanged.
        switch (chipName) {
            case "RUNNING":
                filterHistory("running");
                break;
            case "WINNER":
                // The WINNER chip uses the key "completed", which filterHistory matches by winner
                // id rather than by status.
                filterHistory("completed");
                break;
            case "ALL":
                filterHistory("all");
                break;
        }
    }

    /**
     * Accepts "completed" to keep games whose winner is the current user, or any other key to keep
     * items whose status equals it exactly.
     */
    public final void filterHistory(String status) {
        ArrayList<GameResult> array = new ArrayList<>();
        for (GameResult resultItems : allItems) {
            if (status.equals("completed")) {
                // For example, an item whose winner equals UserProfile.id is kept, whatever its
                // status.
                if (resultItems.winner.equals(UserProfile.id)) {
                    array.add(resultItems);
                }
            } else {
                // "running" keeps only items whose status is exactly "running"; case must match.
                if (resultItems.status.equals(status)) {
                    array.add(resultItems);
                }
            }
        }
        // For "all", the loop keeps only items whose status is literally "all", and when none
        // exist the full list is shown. Any other key with no matches shows an empty list.
        if (array.isEmpty()) {
            if (status.equals("all")) {
                adapter.updateItems(allItems);
            } else {
                adapter.updateItems(array);
            }
        } else {
            adapter.updateItems(array);
        }
    }
}
