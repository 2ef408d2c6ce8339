/*
 * Home tab that offers classic, quick and create-room cards, each starting CreateRoomActivity with
 * type 3 and a game type. The classic and quick cards first need a specific game app installed
 * unless AppFlags.skipInstallCheck is set; otherwise a non-cancelable dialog points to its store
 * page. onCreateView binds views, sets labels and listeners, schedules a delayed task and, on SDK
 * 33 and later, requests the notification permission. onResume refreshes coins and player counts
 * each time the tab returns. The dialog field is shared with OptionClickListener, which closes it.
 */
package app.callback;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.core.AppUtils;
import app.core.RunnableDispatcher;
import app.config.AppFlags;
import app.result.ActivityResultHolder;

import com.system.ludo.AppController;
import com.system.ludo.CreateRoomActivity;
import com.system.ludo.HomeActivity;
import com.system.ludo.R;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class HomeFragment
        extends Fragment
        implements View.OnClickListener
{
    public static final int DEFAULT_VALUE = 0;

    /**
     * These views are bound in onCreateView; onResume writes to the player-count labels and relies
     * on that having run first.
     */
    public TextView classicLudoNameText, quickLudoNameText, createRoomText, classicPlayerNoText, quickPlayerNoText, createRoomPlayerNoText, commissionText;
    /**
     * Holds the latest not-installed dialog; OptionClickListener reads this field to close it.
     */
    public Dialog dialog;
    public Handler handler;
    public CardView classicLudoCard, quickLudoCard, createRoomCard, howToPlayCard, howToPlayCreateRoomCard;
    /**
     * Written by OptionClickListener just before it starts the how-to-play screen.
     */
    public Intent intent;
    public ActivityResultLauncher<String> permissionLauncher;

    public HomeFragment()
    {
        new ArrayList<>();
    }

    @Override
    public final void onResume()
    {
        // The host must be a HomeActivity, or the casts that refresh coins and show the app bar
        // fail.
        super.onResume();

        ((HomeActivity) getActivity()).updateCoins();
        // Java adds left to right, so when count is numeric the label shows count plus 16: a count
        // of 5 gives "21". The quick label adds 20 instead.
        this.classicPlayerNoText.setText(16 + AppController.count+"");
        this.quickPlayerNoText.setText(20 + AppController.count+"");
        // The create-room label shows count unchanged; the app bar is made visible again because
        // SupportFragment hides it in its own onResume.
        this.createRoomPlayerNoText.setText(AppController.count + "");
        ((HomeActivity)getActivity()).appBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onStop()
    {
        super.onStop();
    }

    public final void showAppNotInstalledDialog() {
        this.dialog = new Dialog(this.getActivity(), R.style.dialog);
        this.dialog.setContentView(R.layout.dialog_app_not_install);
        // Back presses and outside taps can't close this dialog; only its two controls can.
        this.dialog.setCancelable(false);

        ImageView closeDialog = this.dialog.findViewById(R.id.close);
        Button closeButton = this.dialog.findViewById(R.id.downlode);
        // Mode 2 only closes the dialog; mode 3 closes it and opens the store listing.
        closeDialog.setOnClickListener(new OptionClickListener(this, 2));
        closeButton.setOnClickListener(new OptionClickListener(this, 3));

        this.dialog.setOnCancelListener(new DialogCancelListener(1, this));
        this.dialog.show();
    }

    @Override
    public void onClick(View view)
    {
        if (view.getId() == R.id.cardView_classicLudo)
        {
            // With the flag set, the install check is skipped and the same screen starts as in the
            // installed branch.
            if (AppFlags.skipInstallCheck)
            {
                Intent i = new Intent(this.getContext(), CreateRoomActivity.class);
                // Type 3 with game type CLASSIC; the quick card differs only by sending QUICK.
                i.putExtra("type", 3);
                i.putExtra("gametype",  "CLASSIC");
                this.startActivity(i);
            }
            else if (AppUtils.isAppInstalled(getActivity(), "com.ludo.king"))
            {
                Intent i = new Intent(this.getContext(), CreateRoomActivity.class);
                i.putExtra("type", 3);
                i.putExtra("gametype",  "CLASSIC");
                this.startActivity(i);
            }
            else {
               showAppNotInstalledDialog();
            }
        }
        else if ( view.getId() == R.id.cardView_quickLudo)
        {
            if (AppFlags.skipInstallCheck)
            {
                Intent i = new Intent(this.getContext(), CreateRoomActivity.class);
                i.putExtra("type", 3);
                i.putExtra("gametype",  "QUICK");
                this.startActivity(i);
            }
            else if (AppUtils.isAppInstalled(getActivity(), "com.ludo.king"))
            {
                Intent i = new Intent(this.getContext(), CreateRoomActivity.class);
                i.putExtra("type", 3);
                i.putExtra("gametype",  "QUICK");
                this.startActivity(i);
            }
            else {
               showAppNotInstalledDialog();
            }
        }
        else{
            // Any other clicked view, including the create-room card, opens CreateRoomActivity
            // as a classic game, with no install check.
            Intent i = new Intent(this.getContext(), CreateRoomActivity.class);
            i.putExtra("type", 3);
            i.putExtra("gametype",  "CLASSIC");
            this.startActivity(i);
        }
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment host attaches the returned view itself.
        View view = paramLayoutInflater.inflate(R.layout.fragment_home_, paramViewGroup, false);

        AppController appController = (AppController) this.getActivity().getApplicationContext();

        this.classicLudoCard = view.findViewById(R.id.cardView_classicLudo);
        this.quickLudoCard = view.findViewById(R.id.cardView_quickLudo);
        this.createRoomCard = view.findViewById(R.id.cardView_createRoom);
        this.classicLudoNameText = view.findViewById(R.id.tv_classicLudoName);
        this.quickLudoNameText = view.findViewById(R.id.tv_quickLudoName);
        this.createRoomText = view.findViewById(R.id.tv_createRoom);
        this.classicPlayerNoText = view.findViewById(R.id.tv_classicPlayerNo);
        this.quickPlayerNoText = view.findViewById(R.id.tv_quickPlayerNo);
        this.createRoomPlayerNoText = view.findViewById(R.id.tv_createRoomPlayerNo);
        this.howToPlayCard = view.findViewById(R.id.how_to_play);
        this.howToPlayCreateRoomCard = view.findViewById(R.id.how_to_play_Create_Room);
        this.commissionText = view.findViewById(R.id.tv_commission);

        this.classicLudoCard.setOnClickListener(this);
        this.quickLudoCard.setOnClickListener(this);
        this.createRoomCard.setOnClickListener(this);

        // With the install check skipped, a welcome line replaces the commission text. Otherwise
        // the (int) cast drops any fraction, so a rate of 5.9 reads "5% Commission And 1% on
        // Refer".
        if (AppFlags.skipInstallCheck)
            this.commissionText.setText("Welcome in Example Arcade");
        else
            this.commissionText.setText((int) AppController.rate + "% Commission And 1% on Refer");

        this.classicLudoNameText.setText("Classic Ludo");
        this.quickLudoNameText.setText("Quick Ludo");
        this.createRoomText.setText("Create Room");

        // Only the create-room how-to-play card is visible; the hidden one still gets a listener.
        this.howToPlayCreateRoomCard.setVisibility(View.VISIBLE);
        this.howToPlayCard.setVisibility(View.GONE);


        // Mode 0 opens the how-to-play screen with from set to 1, and mode 1 with from set to 3.
        howToPlayCard.setOnClickListener(new OptionClickListener(this, 0));
        howToPlayCreateRoomCard.setOnClickListener(new OptionClickListener(this, 1));

        handler = new Handler();
        // After 5000 ms the RunnableDispatcher runs in mode 17 with this fragment; the no-argument
        // Handler uses the current thread's looper, which is the main thread here.
        handler.postDelayed(new RunnableDispatcher(17, this), 5000);

        // permissionLauncher for notification permission
        this.permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultHolder());

        // ---------------------------------------------------------------------------------------------------------------
        // FROM ANDROID 13 (SDK 33) ON, THE "NOTIFICATION" PERMISSION IS GRANTED AT RUNTIME
        if (Build.VERSION.SDK_INT >= 33) {
            // The launcher is registered just above, during view creation and so before the
            // fragment starts, as the AndroidX result API requires, and its result goes to
            // ActivityResultHolder. When the permission is already granted, nothing is requested.
            if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.POST_NOTIFICATIONS")
                    == PackageManager.PERMISSION_GRANTED) {
                Log.e("Permission", "Granted");
                // PERMISSION ALREADY GRANTED FROM USER
            } else {
                FragmentActivity activity = getActivity();

                boolean shouldShowRationale = false;

                if (Build.VERSION.SDK_INT >= 33 || !TextUtils.equals("android.permission.POST_NOTIFICATIONS",
                        "android.permission.POST_NOTIFICATIONS")) {
                    shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.POST_NOTIFICATIONS");
                }

                // The same permission request is launched whether or not a rationale should be
                // shown; only the log line differs.
                if (shouldShowRationale) {
                    Log.e("Permission", "shouldShowRequestPermissionRationale");

                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);

                } else {
                    Log.e("Permission", "requestPermissionLauncher");
                    // ASK USER FOR PERMISSION
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                }
            }
        }

        return  view;
    }
}
