/*
 * Runs the app's launch path once and prints the result instead of asserting. It builds the
 * manifest's launcher activity, waits for the next activity that this one starts, and builds that
 * one too. It then prints the class of the screen left showing, the visible texts of its views,
 * and those of any showing dialog that screen owns.
 */
package com.system.ludo;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (not a test of the app): the stand-in server, the manifest's launcher activity, the
 * splash delay, the next screen; then it prints which screen is showing and its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        AppFlow.server();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Without a launcher entry there is nothing to start, so the run fails outright.
        if (launch == null) throw new AssertionError("the manifest names no launcher activity");
        Activity screen = launch(launch);
        Intent[] next = new Intent[1];
        // A lambda cannot assign a local variable, so the one-element array carries the found
        // intent out; the first check keeps an intent once found instead of asking again.
        AppFlow.idleUntil(() -> next[0] != null || (next[0] = AppFlow.nextStarted()) != null, 10_000);
        if (next[0] != null && next[0].getComponent() != null) {
            screen = launch(next[0]);
            // The condition never holds, so the main looper runs until the 2_000 limit before the
            // screen is read.
            AppFlow.idleUntil(() -> false, 2_000);
        }
        System.out.println("Screen: " + screen.getClass().getName());
        printTexts(screen.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == screen) {
            System.out.println("Dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTexts(View view) {
        // A view that is not shown hides its whole subtree, so returning here skips its children
        // as well; an empty TextView falls back to its hint.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && ((TextView) view).getHint() != null) text = ((TextView) view).getHint();
            if (text.length() > 0) System.out.println("  " + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
