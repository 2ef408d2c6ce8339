/*
 * Mirrors the withdraw amount field into a preview text on WithdrawActivity after every edit.
 */
package app.callback;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.system.ludo.WithdrawActivity;

/**
 * Text watcher of the withdraw amount (kind 2): shows the typed amount under the field.
 */
public final class WithdrawAmountWatcher implements TextWatcher {
    public final int kind;
    public final WithdrawActivity activity;

    public WithdrawAmountWatcher(WithdrawActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Trimming means input of only spaces counts as empty and hides the preview; for example,
        // "  50 " shows "50".
        String amount = s.toString().trim();
        if (amount.isEmpty()) {
            activity.withdrawAmountLayout.setVisibility(View.GONE);
            return;
        }
        // The text is copied as typed, with no number parsing, so any characters the field accepts
        // appear.
        activity.withdrawAmountText.setText(amount);
        activity.withdrawAmountLayout.setVisibility(View.VISIBLE);
    }
}
