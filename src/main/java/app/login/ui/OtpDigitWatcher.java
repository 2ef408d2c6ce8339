/*
 * Advances entry through the OTP digit fields. One watcher is attached per field, and when its
 * field holds text and the activity's shared focusIndex still equals the watcher's index, the
 * index moves on by one and the next field gets focus. Because focusIndex is shared and only moves
 * forward here, editing a field the cursor has already passed does not move focus again.
 */
package app.login.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.system.ludo.login.OtpVerifyActivity;

/** Moves focus to the next OTP digit field once the watched field gets a digit. */
public final class OtpDigitWatcher implements TextWatcher {
    /**
     * Which field is watched, 0 for the first; indexes 0 to 4 each hand focus to the following
     * field.
     */
    public final int fieldIndex;
    public final OtpVerifyActivity activity;

    public OtpDigitWatcher(OtpVerifyActivity activity, int i) {
        this.fieldIndex = i;
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int i = this.fieldIndex;
        OtpVerifyActivity activity = this.activity;
        // Example: field 2 gets a digit while focusIndex is 2, so focusIndex becomes 3 and
        // edt_otp4 is focused; with focusIndex already 3, the change is ignored.
        switch (i) {
            case 0:
                // An empty field, as after deleting its digit, leaves focus where it is.
                if (editable.length() > 0) {
                    if (activity.focusIndex == 0) {
                        activity.focusIndex = 1;
                        activity.focusField(activity.edt_otp2);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                if (editable.length() > 0) {
                    if (activity.focusIndex == 1) {
                        activity.focusIndex = 2;
                        activity.focusField(activity.edt_otp3);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                if (editable.length() > 0) {
                    if (activity.focusIndex == 2) {
                        activity.focusIndex = 3;
                        activity.focusField(activity.edt_otp4);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                if (editable.length() > 0) {
                    if (activity.focusIndex == 3) {
                        activity.focusIndex = 4;
                        activity.focusField(activity.edt_otp5);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                if (editable.length() > 0) {
                    if (activity.focusIndex == 4) {
                        activity.focusIndex = 5;
                        activity.focusField(activity.edt_otp6);
                        return;
                    }
                    return;
                }
                return;
            // Index 5 and above, and negatives, land here with no field to move to.
            default:
                return;
        }
    }

    /**
     * Required by TextWatcher; all work happens after the change is applied.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
