/*
 * Opens the screen that matches the button's action, building each Intent from the wallet
 * fragment's context.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import com.system.ludo.DepositActivity;
import com.system.ludo.KycActivity;
import com.system.ludo.WithdrawActivity;

/**
 * Buttons of the wallet tab: 0 withdraw, 1 add balance, 2 add cash, 3 KYC.
 */
public final class WalletClickListener implements View.OnClickListener {
    public final int action;
    public final WalletFragment fragment;

    public WalletClickListener(WalletFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        WalletFragment fragment = this.fragment;
        switch (action) {
            case 0:
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                fragment.startActivity(new Intent(fragment.requireContext(), WithdrawActivity.class));
                return;
            // Add balance and add cash lead to the same deposit screen.
            case 1:
            case 2:
                fragment.startActivity(new Intent(fragment.requireContext(), DepositActivity.class));
                return;
            // Any action besides 0, 1 and 2 opens KYC.
            case 3:
            default:
                fragment.startActivity(new Intent(fragment.requireContext(), KycActivity.class));
        }
    }
}
