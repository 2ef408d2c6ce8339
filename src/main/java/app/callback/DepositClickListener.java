/*
 * Handles the deposit screen's buttons by action. Next reads the typed amount into the activity
 * and checks it against the minimum and maximum, and it calls startPayment only when both checks
 * pass.
 */
package app.callback;

import android.view.View;
import android.widget.Toast;

import com.system.ludo.DepositActivity;

import app.data.AppConfig;

/**
 * Clicks of the deposit screen: 0 back, 1 next (checks the amount against the limits the screen
 * shows, then starts the payment).
 */
public final class DepositClickListener implements View.OnClickListener {
    public final int action;
    public final DepositActivity activity;

    public DepositClickListener(DepositActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DepositActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1:
            default:
                // The text is stored on the activity before the checks, so it holds the latest
                // input even when validation fails.
                activity.amount = activity.amountEdit.getText().toString().trim();
                if (activity.amount.isEmpty()) {
                    Toast.makeText(activity, "Please enter amount", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Non-digit text such as "12.5" makes parseLong throw a NumberFormatException.
                long amount = Long.parseLong(activity.amount);
                // the limits shown as "Min:-" and "Max:-"
                if (amount < AppConfig.depositAmount) {
                    Toast.makeText(activity, "Minimum deposit is " + AppConfig.depositAmount, Toast.LENGTH_SHORT).show();
                } else if (amount > 10000) {
                    Toast.makeText(activity, "Maximum deposit is 10000", Toast.LENGTH_SHORT).show();
                } else {
                    activity.startPayment();
                }
        }
    }
}
