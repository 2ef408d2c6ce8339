/*
 * Runs the create-room screen, or the create-bet screen, depending on a flag. onCreate reads the
 * room type and game type from the launching intent. It then sets up two tabbed sections, each
 * shown by a RecyclerView whose adapter receives one of the activity's challenge lists, and
 * requests the player's matches from the server. The room type chooses the request path, while the
 * game type filters the records that loadChallenges appends to the open challenge list. A
 * RunnableDispatcher task is posted three seconds after creation, and onResume repeats the
 * request, posts the task again and empties both lists when the AppController reload flag is set.
 * Result and app-not-installed dialogs are built on demand, and the result dialog is kept in a
 * field so pause and destroy can dismiss it.
 */
package com.system.ludo;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.room.CardListAdapter;
import app.room.ChallengeAdapter;

import app.callback.AuthorizedJsonRequest;
import app.callback.CreateRoomClickListener;
import app.callback.DialogCancelListener;

import com.google.android.material.tabs.TabLayout;

import app.config.AppFlags;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import dialog.ProgressDialog2;

import app.callbacks.ActionRouter;

import app.data.BetRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import session.SessionManager;

import app.core.AppUtils;
import app.core.RunnableDispatcher;
import app.core.ComponentHolder;

import app.callback.TabSwitchListener;

import java.util.ArrayList;

/**
 * Every listener, adapter and dispatcher built here receives this activity, which exposes its
 * views, lists and dialogs as public fields.
 */
public class CreateRoomActivity extends AppCompatActivity{
    public ImageView backButton;
    public TextView activityNameText, classicText, amountText, userNameText, playerNameText, openChallengesText, subtitleText,
            noChallengesText,noRunningChallengesText;
    public RecyclerView createRoomList, allChallengesList;
    public CardView createRoomCard,howToPlayCard;
    /**
     * Given to the CardListAdapter of the create-room list; loadChallenges appends matching
     * records here and onResume clears it on reload.
     */
    public ArrayList openChallengeList;
    /**
     * Given to the ChallengeAdapter of the all-challenges list; onResume clears it on reload.
     */
    public ArrayList allChallengeList;
    public ArrayList runningChallengeList;
    public Button openBattleButton, createRoomButton, actionButton;
    public CardListAdapter runningChallengeAdapter;
    public ChallengeAdapter allChallengesAdapter;
    public CreateRoomActivity activity;
    public Handler handler;
    /**
     * Task posted on handler three seconds after onCreate and after each reload in onResume;
     * onDestroy removes whatever task this field holds at that moment.
     */
    public RunnableDispatcher refreshTask;
    /**
     * markDialog holds the most recent result dialog, which onPause and onDestroy dismiss if it is
     * showing; notInstalledDialog is set by showNotInstalledDialog.
     */
    public Dialog notInstalledDialog, stakeDialog, waitDialog, markDialog, confirmDialog;
    public EditText firstInput, secondInput;
    public Spinner typeSpinner;
    public ProgressDialog2 requestHelper;
    /**
     * gameType comes from the gametype extra and stays null when that extra is absent;
     * loadChallenges lowercases it to filter records.
     */
    public String gameType, playerName, lastMessage;
    /**
     * Room type from the type extra, 0 when the extra is missing; fetchMatches turns it into the
     * request path through AppUtils.matchTypePath.
     */
    public int roomType = 0;
    public static final int DEFAULT_VALUE = 0;

    public Intent intent;
    public LinearLayout allChallengesLayout, runningChallengesLayout;
    public TabLayout tabLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_room);
        // The activity reference is set before any helper is built, so each helper below receives
        // an initialized value.
        activity = this;
        requestHelper = new ProgressDialog2(activity);

        intent = getIntent();

        // Both extras are optional; with none present roomType keeps 0 and gameType stays null.
        if(getIntent().getExtras() != null) {


            if (intent.hasExtra("type")) {
                // The extra is read as an Object and unboxed, so it must have been stored as an
                // Integer; any other type throws ClassCastException here.
                roomType = (int) intent.getExtras().get("type");
            }

            if(intent.hasExtra("gametype")){
                gameType = intent.getStringExtra("gametype");
            }

        }

        // String.valueOf logs the text null when no game type was passed, rather than failing.
        Log.d("gametypeee",String.valueOf(gameType));

        //      image back button
        backButton = findViewById(R.id.img_backButton);

        //      tv activity name
        activityNameText = findViewById(R.id.tv_activityName);

        //recycler view create room
        createRoomList = findViewById(R.id.rv_createRoom);

        //        card view create room
        createRoomCard = findViewById(R.id.cv_createRoom);
//        howto play card
        howToPlayCard = findViewById(R.id.how_to_play);
//        how to play card visible
        howToPlayCard.setVisibility(View.VISIBLE);

        //      tv classic
        classicText = findViewById(R.id.tv_classic);

        //      tv amount
        amountText = findViewById(R.id.tv_amount);

        //      tv user name text
        userNameText = findViewById(R.id.tv_userName);

        //      tv player name
        playerNameText = findViewById(R.id.tv_playerName);

        //      tv open challenges
        openChallengesText = findViewById(R.id.tv_openChallenges);

        //      open battle button
        openBattleButton = findViewById(R.id.btn_openBattle);

        //      recycler view all challenges
        allChallengesList = findViewById(R.id.rv_allChallenges);

        tabLayout = findViewById(R.id.tabLayout);

        allChallengesLayout = findViewById(R.id.layout_all_challenges);

        runningChallengesLayout = findViewById(R.id.layout_allRunningChallenges);

        noChallengesText = findViewById(R.id.noChalleges);

        noRunningChallengesText = findViewById(R.id.noRunningChalleges);

        //      create room button
        createRoomButton = findViewById(R.id.btn_createRoom);


        // AppFlags.roomMode picks room wording for both the button and the screen title; otherwise
        // both use bet wording.
        if(AppFlags.roomMode){
            createRoomButton.setText("Create room");
            activityNameText.setText("Create Room");
        }else {
            createRoomButton.setText("Create Bet");
            activityNameText.setText("Create Bet");
        }

        // The two tabs sit at positions 0 and 1 in the order added here, and the TabSwitchListener
        // registered below handles switching between them.
        tabLayout.addTab(tabLayout.newTab().setText("ALL Challenges"));
        tabLayout.addTab(tabLayout.newTab().setText("All Running Challenges"));

//      how to play card click listener
        howToPlayCard.setOnClickListener(new CreateRoomClickListener(activity,11));

        // The lists must exist before the adapters below receive them and before fetchMatches
        // queues its request.
        openChallengeList = new ArrayList<>();
        allChallengeList = new ArrayList<>();


        createRoomList.setLayoutManager(new LinearLayoutManager(this));
        // Each RecyclerView gets a vertical LinearLayoutManager before its adapter;
        // openChallengeList feeds the create-room list and allChallengeList feeds the
        // all-challenges list.
        runningChallengeAdapter = new CardListAdapter(activity, openChallengeList, 0);
        createRoomList.setAdapter(runningChallengeAdapter);

        allChallengesList.setLayoutManager(new LinearLayoutManager(this));
        allChallengesAdapter = new ChallengeAdapter(activity, allChallengeList);
        allChallengesList.setAdapter(allChallengesAdapter);

//        fetch matches
        fetchMatches();
//        backbutton listener
        backButton.setOnClickListener(new CreateRoomClickListener(activity,6));
//        open battle button onclick listener
        openBattleButton.setOnClickListener(new CreateRoomClickListener(activity,9));
//        create room button onclick listener
        createRoomButton.setOnClickListener(new CreateRoomClickListener(activity,10));
//        tab layout tab selected listener
        tabLayout.addOnTabSelectedListener(new TabSwitchListener(1,this));
        Log.e("onCreate","onCreate in create room activity");
        // The first refresh is delayed three seconds; the task is built with code 16 and this
        // activity, and onDestroy removes it if it is still pending.
        handler = new Handler();
        refreshTask = new RunnableDispatcher(16,this);
        handler.postDelayed(refreshTask, 3000);
    }


//    loading all challeges
    public static void loadChallenges(CreateRoomActivity activityy) throws JSONException {
        // Fills the given activity's openChallengeList from a fixed in-code array of 20 bet
        // records. Each record becomes a BetRecord, and only records whose type equals the
        // activity's gameType in lower case are appended. Nothing is cleared first, so repeated
        // calls add the same records again. The method needs gameType to be non-null. For example,
        // gameType Classic becomes classic and matches 8 of the 20 records, while quick matches
        // the other 12.
        JSONArray jsonArray = null;

        CreateRoomActivity activity = activityy;
        JSONArray dummyJsonArray = new JSONArray();
        String jsonString;

        try {
            dummyJsonArray.put(new JSONObject("{\"_id\":\"669ddcc62c88a6b7efb91068\",\"amount\":20,\"type\":\"quick\",\"__v\":\"1\",\"players\":[{\"_id\":\"6544d5afc82daf8733ed8fd6\",\"username\":\"Alex stone\"},{\"_id\":\"6544d5afc82daf8733ed8fd6\",\"username\":\"ben\"}]}"));
            dummyJsonArray.put(new JSONObject("{\"_id\":\"669ddcc62c88a6b7efb91068\",\"amount\":100,\"type\":\"classic\",\"__v\":\"1\",\"players\":[{\"_id\":\"6544d5afc82daf8733ed8fd6\",\"username\":\"Carl\"},{\"_id\":\"6544d5afc82daf8733ed8fd6\",\"username\":\"dave\"}]}"));
            dummyJsonArray.put(new JSONObject("{\"_id\":\"669ddcc62c88a6b7efb91068\",\"amount\":50,\"type\":\"quick\",\"__v\":\"1\",\"players\":[{\"_id\":\"6544d5afc82daf8733ed8fd6\",\"username\":\"Evan\"},{\"_id\":\"6544d5afc82daf8733ed8fd6\",\"username\":\"Frank\"}]}"));
            dummyJsonArray.put(new JSONObject("{\"_id\":\"669ddcc62c88a6b7efb91068\",\"amount\":1500,\"type\":\"quick\",\"__v\":\"1\",\"players\":[{\"_id\":\"6544d5afc82daf8733ed8fd6\",\"username\":\"Gary hill\"},{\"_id\":\"6544d5afc82daf8733ed8fd6\",\"username\":\"Henry Stone\"}]}"));
            dummyJsonArray.put(new JSONObject("{\"_id\":\"669ddcc62c88a6b7efb91068\",\"amount\":50,\"type\":\"classic\",\"__v\":\"1\",\"players\":[{\"_id\":\"6544d5afc82daf8733ed8fd6\",\"username\":\"Jack\"},{\"_id\":\"6544d5afc82daf8733ed8fd6\",\"username\":\"Kate\"}]}"));
            dummyJsonArray.put(new JSONObject("{\"_id\":\"669ddcc62c88a6b7efb91068\",\"amount\":10,\"type\":\"quick\",\"__v\":\"1\",\"players\":[{\"_id\":\"6544d5afc82daf8733ed8fd6\",\"username\":\"Leo\"},{\"_id\":\"6544d5afc82daf8733ed8fd6\",\"username\":\"Gary\"}]}"));
            dummyJsonArray.put(new JSONObject("{\"_id\":\"669ddcc62c88a6b7efb91068\",\"amount\":500,\"type\":\"quick\",\"__v\":\"1\",\"players\":[{\"_id\":\"6544d5afc82daf8733ed8fd6\",\"username\":\"Evan\"},{\"_id\":\"6544d5afc82daf8733ed8fd6\",\"username\":\"dave\"}]}"));
            dummyJsonArray.put(new JSONObject("{\"_id\":\"669ddcc62c88a6b7efb91068\",\"amount\":40,\"type\":\"classic\",\"__v\":\"1\",\"players\":[{\"_id\":\"6544d5afc82daf8733ed8fd6\",\"username\":\"Evan\"},{\"_id\":\"6544d5afc82daf8733ed8fd6\",\"username\":\"Mark Wells\"}]}"));
            dummyJsonArray.put(new JSONObject("{\"_id\":\"669ddcc62c88a6b7efb91068\",\"amount\":25,\"type\":\"quick\",\"__v\":\"1\",\"players\":[{\"_id\":\"6544d5afc82daf8733ed8fd6\",\"username\":\"ben\"},{\"_id\":\"6544d5afc82daf8733ed8fd6\",\"username\":\"noah\"}]}"));
            dummyJsonArray.put(new JSONObject("{\"_id\":\"669ddcc62c88a6b7efb91068\",\"amount\":20,\"type\":\"quick\",\"__v\":\"1\",\"players\":[{\"_id\":\"6544d5afc82daf8733ed8fd6\",\"username\":\"oscar\"},{\"_id\":\"6544d5afc82daf8733ed8fd6\",\"username\":\"Ian stone\"}]}"));
            dummyJsonArray.put(new JSONObject("{\"_id\":\"669ddcc62c88a6b7efb91068\",\"amount\":30,\"type\":\"quick\",\"__v\":\"1\",\"players\":[{\"_id\":\"6544d5afc82daf8733ed8fd6\",\"username\":\"paul\"},{\"_id\":\"6544d5afc82daf8733ed8fd6\",\"username\":\"Quinn Reed\"}]}"));
            dummyJsonArray.put(new JSONObject("{\"_id\":\"669ddcc62c88a6b7efb91068\",\"amount\":70,\"type\":\"classic\",\"__v\":\"1\",\"players\":[{\"_id\":\"6544d5afc82daf8733ed8fd6\",\"username\":\"paul\"},{\"_id\":\"6544d5afc82daf8733ed8fd6\",\"username\":\"Ryan\"}]}"));
            dummyJsonArray.put(new JSONObject("{\"_id\":\"669ddcc62c88a6b7efb91068\",\"amount\":60,\"type\":\"quick\",\"__v\":\"1\",\"players\":[{\"_id\":\"6544d5afc82daf8733ed8fd6\",\"username\":\"Sam\"},{\"_id\":\"6544d5afc82daf8733ed8fd6\",\"username\":\"ben\"}]}"));
            dummyJsonArray.put(new JSONObject("{\"_id\":\"669ddcc62c88a6b7efb91068\",\"amount\":1000,\"type\":\"classic\",\"__v\":\"1\",\"players\":[{\"_id\":\"6544d5afc82daf8733ed8fd6\",\"username\":\"Dave\"},{\"_id\":\"6544d5afc82daf8733ed8fd6\",\"username\":\"Gary\"}]}"));
            dummyJsonArray.put(new JSONObject("{\"_id\":\"669ddcc62c88a6b7efb91068\",\"amount\":10,\"type\":\"classic\",\"__v\":\"1\",\"players\":[{\"_id\":\"6544d5afc82daf8733ed8fd6\",\"username\":\"paul\"},{\"_id\":\"6544d5afc82daf8733ed8fd6\",\"username\":\"ben\"}]}"));
            dummyJsonArray.put(new JSONObject("{\"_id\":\"669ddcc62c88a6b7efb91068\",\"amount\":20,\"type\":\"quick\",\"__v\":\"1\",\"players\":[{\"_id\":\"6544d5afc82daf8733ed8fd6\",\"username\":\"ben\"},{\"_id\":\"6544d5afc82daf8733ed8fd6\",\"username\":\"paul\"}]}"));
            dummyJsonArray.put(new JSONObject("{\"_id\":\"669ddcc62c88a6b7efb91068\",\"amount\":20,\"type\":\"quick\",\"__v\":\"1\",\"players\":[{\"_id\":\"6544d5afc82daf8733ed8fd6\",\"username\":\"Evan\"},{\"_id\":\"6544d5afc82daf8733ed8fd6\",\"username\":\"Tom baker\"}]}"));
            dummyJsonArray.put(new JSONObject("{\"_id\":\"669ddcc62c88a6b7efb91068\",\"amount\":500,\"type\":\"classic\",\"__v\":\"1\",\"players\":[{\"_id\":\"6544d5afc82daf8733ed8fd6\",\"username\":\"Kate\"},{\"_id\":\"6544d5afc82daf8733ed8fd6\",\"username\":\"uma\"}]}"));
            dummyJsonArray.put(new JSONObject("{\"_id\":\"669ddcc62c88a6b7efb91068\",\"amount\":50,\"type\":\"quick\",\"__v\":\"1\",\"players\":[{\"_id\":\"6544d5afc82daf8733ed8fd6\",\"username\":\"Oscar\"},{\"_id\":\"6544d5afc82daf8733ed8fd6\",\"username\":\"ben\"}]}"));
            dummyJsonArray.put(new JSONObject("{\"_id\":\"669ddcc62c88a6b7efb91068\",\"amount\":100,\"type\":\"classic\",\"__v\":\"1\",\"players\":[{\"_id\":\"6544d5afc82daf8733ed8fd6\",\"username\":\"paul\"},{\"_id\":\"6544d5afc82daf8733ed8fd6\",\"username\":\"ben\"}]}"));
            // The array is serialized here and parsed again below, so every record is read back
            // through a fresh JSONArray.
            jsonString = dummyJsonArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            jsonString = null;
        }

        jsonArray = new JSONArray(jsonString);
        Log.d("dummy",jsonArray.toString());
        for(int i =0 ;jsonArray.length() > i; i++){
            JSONObject single = jsonArray.getJSONObject(i);
            BetRecord record = new BetRecord(single);
            // Only the activity's game type is lowercased; record.type is compared as BetRecord
            // holds it, so a record matches only if its stored type is already lower case.
            String gameType = activity.gameType.toLowerCase();

            if(record.type.equals(gameType)){
                activity.openChallengeList.add(record);
            }
        }

        // Logs the total list size, which includes anything that was already in the list before
        // this call.
        Log.d("listsize",String.valueOf(activity.openChallengeList.size()));

    }





    //    function to show mark  Dilaog
    public final void showResultDialog(int type) {
        // Builds a new result dialog on each call and stores it in markDialog, replacing any
        // earlier one, so pause and destroy dismiss only the latest. Type 1 selects the win image,
        // text and colour, and type 2 selects the lost set. Every other value, including 0,
        // selects the cancelled set; lost and cancelled share the heading colour.
        markDialog = new Dialog(this, R.style.dialog);
        markDialog.setContentView(R.layout.dialog_mark);
        TextView headingText = markDialog.findViewById(R.id.heading);
        TextView subheading = markDialog.findViewById(R.id.subheading);
        Button cancelButton = markDialog.findViewById(R.id.cancel);
        ImageView image = markDialog.findViewById(R.id.image);

        if (type == 1) {//win
            image.setImageDrawable(getResources().getDrawable(R.drawable.win_mark));
            headingText.setText(getResources().getString(R.string.mark_win));
            headingText.setTextColor(getResources().getColor(R.color.color_win));
            subheading.setText(getResources().getString(R.string.win_subheading));
        } else if (type == 2) {  // lost
            image.setImageDrawable(getResources().getDrawable(R.drawable.lost_mark));
            headingText.setText(getResources().getString(R.string.mark_los));
            headingText.setTextColor(getResources().getColor(R.color.dialog_heading));
            subheading.setText(getResources().getString(R.string.los_subheading));
        } else {  // cancelled
            image.setImageDrawable(getResources().getDrawable(R.drawable.cancel_mark));
            headingText.setText(getResources().getString(R.string.mark_cancel));
            headingText.setTextColor(getResources().getColor(R.color.dialog_heading));
            subheading.setText(getResources().getString(R.string.cancel_subheading));
        }

        // The cancel button's listener is built with code 0 and this activity.
        cancelButton.setOnClickListener(new CreateRoomClickListener(activity, 0));

        markDialog.show();
    }
//    onDestory overided
    @Override
    public final void onDestroy() {
        // Dismissing a showing dialog keeps it from outliving the activity's window, and removing
        // the task keeps a pending refresh from running for a destroyed activity.
        super.onDestroy();
        // Dismiss the dialog if it is showing
        if (markDialog != null && markDialog.isShowing()) {
                markDialog.dismiss();
        }
        // The null check covers a destroy that happens before onCreate assigned the handler and
        // task.
        if (handler != null && refreshTask != null) {
            handler.removeCallbacks(refreshTask);
        }
    }
//    on pause overrided
    @Override
    public final void onPause() {
        super.onPause();
        // The result dialog is dismissed whenever the activity leaves the foreground, so it is not
        // still showing when the user returns.
        if (markDialog != null && markDialog.isShowing()) {
                markDialog.dismiss();
        }

    }
//    onResume overrided
    @Override
    public final void onResume() {
        super.onResume();
        Log.e("onResume","onResum in create room activity");
        // The reload runs only when AppController.reloadNeeded is set, and the flag is reset at
        // the end so the next resume skips it.
        if(AppController.reloadNeeded){
            fetchMatches();
            // A new Handler and task replace the fields, and the task is posted again with the
            // same three-second delay.
            handler = new Handler();
            refreshTask = new RunnableDispatcher(16,this);
            handler.postDelayed(refreshTask, 3000);
            // Both lists are emptied right after the request is queued in this same call, so a
            // response that Volley delivers later on the main thread starts from empty lists.
            openChallengeList.clear();
            allChallengeList.clear();
            AppController.reloadNeeded = false;
        }
    }

    /**
     * Queues a GET with no body for the player's matches, with the path chosen by
     * AppUtils.matchTypePath from roomType. ActionRouter with code 24 and ComponentHolder with
     * code 25, both bound to this activity, are the two callbacks handed to the request.
     */
    public final void fetchMatches() {
        SessionManager sessionManager = SessionManager.getInstance(getApplicationContext());
        sessionManager.getString("unique_token");
        AuthorizedJsonRequest request = new AuthorizedJsonRequest(
                Request.Method.GET,
                "https://203.0.113.10/customer/self/match/" + AppUtils.matchTypePath(roomType),
                null,
                new ActionRouter(24,this),
                new ComponentHolder(25,this),1);
        // DefaultRetryPolicy applies Volley's default timeout, retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy());
        // The request goes onto the shared queue reached through AppController, and this method
        // returns without waiting for it.
        AppController.getInstance().addToRequestQueue(request);

    }


    /**
     * Builds a new non-cancelable dialog on each call and stores it in notInstalledDialog. With
     * cancelable set to false, back presses and outside taps do not cancel it, so the cancel
     * listener runs only if cancel() is called on the dialog. The close icon gets listener code 1
     * and the download button code 2.
     */
    public final void showNotInstalledDialog() {
        notInstalledDialog = new Dialog(CreateRoomActivity.this, R.style.dialog);
        notInstalledDialog.setContentView(R.layout.dialog_app_not_install);
        notInstalledDialog.setCancelable(false);

        ImageView closeButton = notInstalledDialog.findViewById(R.id.close);
        Button downloadButton = notInstalledDialog.findViewById(R.id.downlode);
        closeButton.setOnClickListener(new CreateRoomClickListener(activity,1));
        downloadButton.setOnClickListener(new CreateRoomClickListener(activity,2));

        notInstalledDialog.setOnCancelListener(new DialogCancelListener(0,this));
        notInstalledDialog.show();
    }
}
