package response;

import android.app.Dialog;
import android.util.Log;

import com.android.volley.Response;
import com.system.ludo.AppController;
import com.system.ludo.RoomCodeActivity;

/**
 * Kind 4: the result was recorded. A win with a screenshot shows the "screenshot uploaded"
 * dialog; any other result closes the room screen.
 */
public final class UploadResponseHandler implements Response.Listener {
    public final int kind;
    public final RoomCodeActivity activity;
    public final boolean imageRequired;

    public UploadResponseHandler(int kind, RoomCodeActivity activity, boolean imageRequired) {
        this.kind = kind;
        this.activity = activity;
        this.imageRequired = imageRequired;
    }

    @Override
    public final void onResponse(Object response) {
        Log.d("uploadResult", String.valueOf(response));
        Dialog dialog = activity.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        if (imageRequired) {
            // 3: neither cancel (1) nor loss (2), i.e. the screenshot variant
            RoomCodeActivity.showResultDialog(activity, 3);
        } else {
            AppController.reloadNeeded = true;
            activity.finish();
        }
    }
}
