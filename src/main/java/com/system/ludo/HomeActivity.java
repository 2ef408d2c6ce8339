/*
 * Hosts the main screen: a navigation bar that swaps fragments in one container, a header with
 * user name and coin total, an optional maintenance dialog, and in-app update checks. onCreate
 * gets an AppUpdateManager, registers an InstallStateListener, and adds HomeUpdateListener
 * callbacks to update-info tasks on the main thread. onStateUpdate can show a restart snackbar,
 * and onDestroy unregisters the listener. Every fragment change goes through loadFragment, which
 * tags each fragment by class name and either adds a back-stack entry or pops back to an existing
 * one. onResume refreshes the coin text, applies a one-shot fragment_to_load extra and queues two
 * more update checks.
 */
package com.system.ludo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.install.InstallState;

import com.google.android.play.core.install.InstallStateUpdatedListener;

import com.google.android.play.core.appupdate.AppUpdateInfo;

import app.callback.HomeUpdateListener;
import app.callback.HomeFragment;
import app.callback.HomeClickListener;
import app.callback.SettingsFragment;
import app.callback.WalletFragment;
import app.callback.HistoryFragment;
import app.callback.SupportFragment;
import app.callback.InstallStateListener;

import com.google.android.material.snackbar.Snackbar;

import app.data.AppConfig;
import app.data.UserProfile;

import app.core.AppUtils;

import java.util.concurrent.Executor;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Task;

import app.config.AppFlags;

import session.SessionManager;


import action.ClickAction;

import androidx.core.content.ContextCompat;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener, InstallStateUpdatedListener {
    /**
     * Incremented only when back is pressed with a single back-stack entry. Once it reaches 2, the
     * app closes.
     */
    public int backPressCount = 0;
    public ImageView navHome, navSetting, navWallet, navProfile, navMessage, profileImage;
    public TextView coinsText, userNameText;
    public FragmentManager fragmentManager;
    public Dialog maintenanceDialog;
    public AppUpdateManager appUpdateManager;
    /**
     * Created in onCreate and reused by onActivityResult. A success listener added to a task that
     * has already completed still runs, on the executor given.
     */
    public Task<AppUpdateInfo> appUpdateTask;
    public InstallStateListener installStateUpdatedListener;
    public static final int IMMEDIATE =0;

    @Override
    public final void onStateUpdate(InstallState state) {
        // Install status 11 shows the restart snackbar; other statuses are ignored.
        if (state.installStatus() == 11) {
            showUpdateSnackbar();
        }
    }

    public HomeActivity activity;
    public AppBarLayout appBar;

    @Override
    public final void onActivityResult(int requestCode,  int resultCode,  Intent data) {
        // When request 101 returns anything but RESULT_OK, the original info task gets a
        // HomeUpdateListener with code 3 on the main thread.
        if (requestCode == 101 && resultCode != RESULT_OK) {
            Task<AppUpdateInfo> mAppUpdateInfoTask = appUpdateTask;
            HomeUpdateListener onSuccessListener=new HomeUpdateListener(HomeActivity.this,3);
            Executor executor = TaskExecutors.MAIN_THREAD;
            mAppUpdateInfoTask.addOnSuccessListener(executor,onSuccessListener);

        }
        // Calling super lets the fragment machinery pass the result on to fragments as well.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        int entryCount = fragmentManager.getBackStackEntryCount();
        // With one entry left, the default back would pop it and empty the container. So the first
        // press only warns and the second closes.
        if (entryCount == 1) { // If on the home fragment
            backPressCount += 1;
            if (backPressCount < 2) {
                Toast.makeText(this, "Press again to close System Ludo", Toast.LENGTH_SHORT).show();
            } else {
                // finishAffinity finishes this activity and the activities below it in the same
                // task.
                finishAffinity(); // Close the activity
            }
        } else {
            super.onBackPressed(); // Handle default back press
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        fragmentManager = getSupportFragmentManager();
        activity=HomeActivity.this;
        // Shared update component, created once from the application context
        appUpdateManager = AppUpdateManagerFactory.create(this);
        // This task is the one kept in appUpdateTask and later reused by onActivityResult.
        appUpdateTask = appUpdateManager.getAppUpdateInfo();
        // Creates a listener for request state updates.
        installStateUpdatedListener =new InstallStateListener(HomeActivity.this);
        // Before starting an update, register a listener for updates.
        synchronized (appUpdateManager) {
            appUpdateManager.registerListener(installStateUpdatedListener);
        }
       Task<AppUpdateInfo> mAppUpdateInfoTask = appUpdateTask;
        HomeUpdateListener onSuccessListener=new HomeUpdateListener(HomeActivity.this,2);
        Executor executor = TaskExecutors.MAIN_THREAD;
        // Code 2 distinguishes this first check from the ones queued in onResume and
        // onActivityResult.
        mAppUpdateInfoTask.addOnSuccessListener(executor,onSuccessListener);

        //○=================○  ids ○=================○
        DrawerLayout drawerLayout = findViewById(R.id.drawerLayout);
        navHome = findViewById(R.id.nav_home);
        navSetting = findViewById(R.id.nav_setting);
        navWallet = findViewById(R.id.nav_wallet);
        navProfile = findViewById(R.id.nav_profile);
        navMessage = findViewById(R.id.nav_message);
        appBar = findViewById(R.id.lyt_appBar);

        coinsText = findViewById(R.id.tv_coins);
        userNameText = findViewById(R.id.tv_userName);
        profileImage = findViewById(R.id.imgView_profilePerson);

        // The flag hides the wallet tab; a GONE view cannot be tapped, so its listener never
        // fires.
        if (AppFlags.hidden) {
            navWallet.setVisibility(View.GONE);
        } else {
            navWallet.setVisibility(View.VISIBLE);
        }

        //○=================○  Click Listener ○=================○
        navHome.setOnClickListener(HomeActivity.this);
        navSetting.setOnClickListener(HomeActivity.this);
        navWallet.setOnClickListener(HomeActivity.this);
        navMessage.setOnClickListener(HomeActivity.this);
        navProfile.setOnClickListener(HomeActivity.this);
        // This listener is replaced later in onCreate, because a view keeps only its last
        // OnClickListener. onClick also has no branch for the profile image.
        profileImage.setOnClickListener(HomeActivity.this);

        //○=================○  Nav_header Top Data ○=================○
        String username =  SessionManager.getInstance(getApplicationContext()).getString("username");
        userNameText.setText(AppUtils.formatName(username));
        // This initial total is overwritten by updateCoins in onResume, which runs right after
        // onCreate and uses AppController values instead.
        coinsText.setText("" + (UserProfile.deposit + UserProfile.withdraw));

        //○=================○  Maintenance Dialog ○=================○
        if (AppConfig.maintenance) {
            maintenanceDialog = new Dialog(HomeActivity.this, R.style.dialog);
            maintenanceDialog.setContentView(R.layout.dialog_under_maintenance);
            maintenanceDialog.setCancelable(false);
            Button btnProceed = maintenanceDialog.findViewById(R.id.btn_proceed);
            TextView msgtextv=maintenanceDialog.findViewById(R.id.message);
            String msg=AppConfig.message;
            msgtextv.setText(msg);
            btnProceed.setOnClickListener(new HomeClickListener(this, 2));
            maintenanceDialog.show();
        }

        // This first load creates the single back-stack entry that onBackPressed counts.
        loadFragment(new HomeFragment());

        appBar.setVisibility(View.VISIBLE);
        // Tapping the coin text is handled by HomeClickListener with code 0.
        coinsText.setOnClickListener(new HomeClickListener(this, 0));
        profileImage.setOnClickListener(new HomeClickListener(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so balance changes made on other screens show on return.
        updateCoins();
        Intent intent = getIntent();
        if (intent != null) {
            String fragmentToLoad = intent.getStringExtra("fragment_to_load");
            // Taken once, so a later resume keeps the tab the user chose.
            intent.removeExtra("fragment_to_load");
            // Only "wallet" and "message" are handled, each hiding the app bar like its tab. A
            // missing or other value keeps the current fragment.
            if ("wallet".equals(fragmentToLoad)) {
                loadFragment(new WalletFragment());

                appBar.setVisibility(View.GONE);
            }
            else if("message".equals(fragmentToLoad)){

                loadFragment(new SupportFragment());
                appBar.setVisibility(View.GONE);
            }
        }
        // Each resume requests two fresh info tasks, one for code 0 and one for code 1, both
        // delivered on the main thread.
        Task<AppUpdateInfo> updateTask = appUpdateManager.getAppUpdateInfo();
        HomeUpdateListener onSuccessListener=new HomeUpdateListener(HomeActivity.this,0);
        Executor executor = TaskExecutors.MAIN_THREAD;
        updateTask.addOnSuccessListener(executor,onSuccessListener);

       Task<AppUpdateInfo> updateTask1 = appUpdateManager.getAppUpdateInfo();
       HomeUpdateListener onSuccessListener1 = new HomeUpdateListener(HomeActivity.this,1);
       updateTask1.addOnSuccessListener(executor, onSuccessListener1);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The update manager is shared, so it would otherwise keep this activity's listener.
        appUpdateManager.unregisterListener(installStateUpdatedListener);
    }

    /**
     * Shows an indefinite snackbar on the content root whose RESTART action is ClickAction with
     * code 3. Any exception while building or showing it is printed and dropped.
     */
    public final void showUpdateSnackbar() {
        AppCompatActivity appCompatActivity =activity;
        if (appCompatActivity != null) {
            try {
                Snackbar mN = Snackbar.make(appCompatActivity.findViewById(android.R.id.content), "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE);
                View barView = mN.getView();
                ClickAction clickAction = new ClickAction(3,HomeActivity.this);
                mN.setAction("RESTART", clickAction);
                barView.setBackgroundColor(ContextCompat.getColor(activity, R.color.black_color));
                mN.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the home tab shows the app bar; every other tab hides it. The profile tab loads
        // HistoryFragment.
        if (view.getId() == R.id.nav_home) {
            loadFragment(new HomeFragment());
            appBar.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.nav_setting) {
            loadFragment(new SettingsFragment());
            appBar.setVisibility(View.GONE);
        } else if (view.getId() == R.id.nav_profile) {
            loadFragment(new HistoryFragment());
            appBar.setVisibility(View.GONE);

        } else if (view.getId() == R.id.nav_wallet) {
            loadFragment(new WalletFragment());
            appBar.setVisibility(View.GONE);

        } else if (view.getId() == R.id.nav_message) {
            loadFragment(new SupportFragment());

            appBar.setVisibility(View.GONE);
        }
    }

    /**
     * The full class name serves as both fragment tag and back-stack name, so each fragment class
     * has at most one entry. A new class is added with replace, a fade transition and
     * commitAllowingStateLoss, which does not throw after state is saved but may lose the change.
     * For a known class, the back stack is popped to that entry and the instance passed in is
     * discarded. For example, with stack Home, Wallet, Settings, loading Wallet pops Settings.
     */
    public final void loadFragment(Fragment fragment) {
        String fragmentClassName = fragment.getClass().getName();
        Log.e("Tag", fragmentClassName + " backstatename");
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment findFragment = fragmentManager.findFragmentByTag(fragmentClassName);
        if (findFragment == null) {
            Log.e("Inside", fragmentClassName + " backstatename");
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, fragment, fragmentClassName);
            fragmentTransaction.setTransition(androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragmentTransaction.addToBackStack(fragmentClassName);
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            try {
                // Flag 0 removes only the entries above the named one, leaving it on top; the
                // immediate pop finishes before the method returns.
                fragmentManager.popBackStackImmediate(fragmentClassName, 0);
                fragmentManager.executePendingTransactions();
                Log.e("Else", fragmentClassName + " backstatename");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void updateCoins() {
            double totalCoins = AppController.balance + AppController.amount;
            // A whole total such as 120.0 is shown as "120", while 120.5 stays "120.5".
            if (totalCoins % 1 == 0) {
                coinsText.setText("" + (int) totalCoins);
            }else{
                coinsText.setText("" + totalCoins);
            }
    }
}
