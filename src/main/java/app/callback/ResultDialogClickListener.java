package app.callback;

import android.app.Dialog;
import android.view.View;

import com.system.ludo.RoomCodeActivity;

/**
 * OK button of the room result dialog (kind 1, RoomCodeActivity). Result 1 (cancel) sends the
 * cancel request, 2 (loss) submits the loss, any other (screenshot uploaded) closes the room.
 */
public final class ResultDialogClickListener implements View.OnClickListener {
    public final int result;
    public final int kind;
    public final Object target;

    public ResultDialogClickListener(int result, int kind, Object target) {
        this.result = result;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 1:
            default: {
                RoomCodeActivity activity = (RoomCodeActivity) this.target;
                Dialog dialog = activity.resultDialog;
                if (dialog != null && dialog.isShowing()) {
                    activity.resultDialog.dismiss();
                }
                if (this.result == 2) {
                    activity.submitResult(false, false);
                } else if (this.result == 1) {
                    // the cancel callbacks dismiss the loader again
                    activity.loader.show();
                    activity.requestRoomCodeCancel();
                } else {
                    activity.finish();
                }
            }
        }
    }
}
