/*
 * Toggles two sibling layouts on a target screen when a tab is picked. The first layout shows for
 * tab position 0 and the second for any other position.
 */
package app.callback;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.system.ludo.CreateRoomActivity;


/**
 * Tab listener: kind 1 switches the create-bet screen between all challenges (tab 0) and running
 * challenges (tab 1); kind 2 switches the wallet between balances (tab 0) and transactions (tab 1).
 */
public final class TabSwitchListener implements TabLayout.OnTabSelectedListener {
    public int kind;
    public Object target;

    public TabSwitchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Any position other than 0 counts as the second tab, so a third tab would also show the
        // second layout.
        boolean first = tab.getPosition() == 0;
        switch (this.kind) {
            case 1: {
                CreateRoomActivity activity = (CreateRoomActivity) this.target;
                activity.allChallengesLayout.setVisibility(first ? View.VISIBLE : View.GONE);
                activity.runningChallengesLayout.setVisibility(first ? View.GONE : View.VISIBLE);
                return;
            }
            // Kinds other than 1 fall here and cast target to WalletFragment, so a mismatched
            // target throws ClassCastException.
            case 2:
            default: {
                WalletFragment fragment = (WalletFragment) this.target;
                fragment.allBalanceLayout.setVisibility(first ? View.VISIBLE : View.GONE);
                fragment.transactionLayout.setVisibility(first ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Only selection matters; unselecting and reselecting leave visibility as it is.
     */
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
