/*
 * Handles two room clicks and the answer to the join request one of them sends, with kind
 * selecting the role. Kind 2 closes the cancel sheet passed as extra and opens the cancel
 * confirmation. Kind 3 checks that the external game app is installed, shows an install dialog if
 * not, and otherwise posts the game id to the join endpoint. That post uses a fresh kind-4
 * instance as both its success and error listener, which closes the adapter's loading dialog and
 * then stores the joined game and opens its room screen, or shows the server's message.
 */
package app.room;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.system.ludo.AppController;
import com.system.ludo.R;
import com.system.ludo.RoomCodeActivity;

import app.callback.ApiKeyRequest;
import app.callback.DialogCancelListener;
import app.callback.ResponseErrorHandler;
import app.config.AppFlags;
import app.core.AppUtils;
import app.data.ActiveGame;

import dialog.ProgressDialog2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click dispatcher (target, kind, extra): 2 (RoomCodeActivity, cancel sheet) asks to confirm the cancel;
 * 3 (ChallengeAdapter, game id) joins another player's challenge. Kind 4 (ChallengeAdapter,
 * game id) is the listener of the join request.
 */
public final class ChallengeClickListener implements View.OnClickListener, Response.Listener, Response.ErrorListener {
    public final Object target;
    public final int kind;
    /**
     * The game id for kinds 3 and 4, the cancel sheet Dialog for kind 2.
     */
    public final Object extra;

    /**
     * Arguments come as target, kind, extra, unlike the other listeners, which take kind first.
     */
    public ChallengeClickListener(Object target, int kind, Object extra) {
        this.target = target;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 2: {
                RoomCodeActivity activity = (RoomCodeActivity) this.target;
                ((Dialog) this.extra).dismiss();
                // the confirmation's OK sends the cancel (ResultDialogClickListener, result 1)
                RoomCodeActivity.showResultDialog(activity, 1);
                return;
            }
            case 3:
            // Any kind other than 2 lands here, kind 4 included, and needs a ChallengeAdapter
            // target with the game id as extra.
            default: {
                ChallengeAdapter adapter = (ChallengeAdapter) this.target;
                // the game is played in the external app, so it must be installed first
                if (!AppFlags.skipInstallCheck && !AppUtils.isAppInstalled(adapter.context, "com.ludo.king")) {
                    // The dialog is kept on the adapter; its close and download buttons get
                    // listeners built from this instance with 0 and 1.
                    adapter.dialog = new Dialog(adapter.context, R.style.dialog);
                    adapter.dialog.setContentView(R.layout.dialog_app_not_install);
                    // With setCancelable(false), back presses and outside touches do not dismiss
                    // it.
                    adapter.dialog.setCancelable(false);
                    ImageView closeButton = adapter.dialog.findViewById(R.id.close);
                    Button downloadButton = adapter.dialog.findViewById(R.id.downlode);
                    closeButton.setOnClickListener(new DialogDismissClickListener(this, 0));
                    downloadButton.setOnClickListener(new DialogDismissClickListener(this, 1));
                    adapter.dialog.setOnCancelListener(new DialogCancelListener(2, this));
                    adapter.dialog.show();
                    // No join request is sent while the app is missing.
                    return;
                }
                // The loading dialog is stored on the adapter because the kind-4 listener closes
                // it from there.
                adapter.loadingDialog = new ProgressDialog2(adapter.context);
                adapter.loadingDialog.show();
                JSONObject body = new JSONObject();
                try {
                    body.put("gameId", this.extra);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                // One kind-4 instance with the same game id receives both the success and the
                // error answer.
                ChallengeClickListener listener = new ChallengeClickListener(adapter, 4, this.extra);
                ApiKeyRequest request = new ApiKeyRequest(adapter.context, Request.Method.POST, "https://203.0.113.10/customer/join/match", body, listener, listener, 1);
                request.setRetryPolicy(new DefaultRetryPolicy());
                AppController.getInstance().addToRequestQueue(request);
            }
        }
    }

    // kind 4: joined; the game becomes the user's game and its room screen opens
    @Override
    public final void onResponse(Object response) {
        ChallengeAdapter adapter = (ChallengeAdapter) this.target;
        // The dialog closes before parsing, so it is gone even when the answer lacks mygame and
        // the parse throws.
        adapter.loadingDialog.dismiss();
        try {
            // Only the constructor's effect on the static ActiveGame fields is used; the id passed
            // to the room screen is read from ActiveGame.id.
            new ActiveGame(((JSONObject) response).getJSONObject("mygame"));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // the challenge lists are fetched again on return
        AppController.reloadNeeded = true;
        Intent intent = new Intent(adapter.context, RoomCodeActivity.class);
        intent.putExtra("gameId", ActiveGame.id);
        adapter.context.startActivity(intent);
    }

    // kind 4: refused (balance, full, own game) or not reached
    @Override
    public final void onErrorResponse(VolleyError error) {
        ChallengeAdapter adapter = (ChallengeAdapter) this.target;
        // The loading dialog closes on failure too, before the server's message is shown as a
        // toast.
        adapter.loadingDialog.dismiss();
        Log.d("joinMatchError", String.valueOf(error));
        Toast.makeText(adapter.context, ResponseErrorHandler.serverMessage(error), Toast.LENGTH_SHORT).show();
    }
}
