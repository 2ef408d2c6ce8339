package app.callback;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.system.ludo.AppController;
import com.system.ludo.CreateRoomActivity;
import com.system.ludo.HowToPlay;
import com.system.ludo.R;
import com.system.ludo.RoomCodeActivity;

import app.config.AppFlags;
import app.core.AppUtils;
import app.data.ActiveGame;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click actions of the create-bet screen, picked by action: 0 close the result mark dialog, 1 close
 * the not-installed dialog, 2 close it and open the store page, 3 send the stake dialog's bet,
 * 6 back, 9 open the user's game, 10 open the stake dialog, 11 how to play. Action 4 is the
 * listener of the create request sent by action 3.
 */
public final class CreateRoomClickListener implements View.OnClickListener, Response.Listener, Response.ErrorListener {
    public final int action;
    public final CreateRoomActivity activity;

    public CreateRoomClickListener(CreateRoomActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CreateRoomActivity activity = this.activity;
        switch (action) {
            case 0: {
                Dialog dialog = activity.markDialog;
                if (dialog != null && dialog.isShowing()) {
                    activity.markDialog.dismiss();
                }
                return;
            }
            case 1: {
                Dialog dialog = activity.notInstalledDialog;
                if (dialog != null && dialog.isShowing()) {
                    activity.notInstalledDialog.dismiss();
                }
                return;
            }
            case 2: {
                Dialog dialog = activity.notInstalledDialog;
                if (dialog != null && dialog.isShowing()) {
                    activity.notInstalledDialog.dismiss();
                }
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ludo.king")));
                return;
            }
            case 3: {
                String amount = activity.firstInput.getText().toString().trim();
                if (amount.isEmpty()) {
                    Toast.makeText(activity, "Please enter amount", Toast.LENGTH_SHORT).show();
                    return;
                }
                JSONObject body = new JSONObject();
                try {
                    body.put("tournamentId", AppUtils.matchTypePath(activity.roomType));
                    body.put("type", activity.gameType.toLowerCase());
                    body.put("amount", Integer.parseInt(amount));
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                activity.requestHelper.show();
                CreateRoomClickListener listener = new CreateRoomClickListener(activity, 4);
                ApiKeyRequest request = new ApiKeyRequest(activity, Request.Method.POST, "https://203.0.113.10/customer/create/match", body, listener, listener, 1);
                request.setRetryPolicy(new DefaultRetryPolicy());
                AppController.getInstance().addToRequestQueue(request);
                return;
            }
            case 6:
                activity.finish();
                return;
            case 9: {
                Intent intent = new Intent(activity, RoomCodeActivity.class);
                intent.putExtra("gameId", ActiveGame.id);
                // 3 is the create-room screen: the room code expires after 5 minutes
                intent.putExtra("from", 3);
                activity.startActivity(intent);
                return;
            }
            case 10:
                // the bet is played in the external game, so it must be installed first
                if (!AppFlags.skipInstallCheck && !AppUtils.isAppInstalled(activity, "com.ludo.king")) {
                    activity.showNotInstalledDialog();
                    return;
                }
                activity.stakeDialog = new Dialog(activity, R.style.dialog);
                activity.stakeDialog.setContentView(R.layout.dialog_create_bet);
                activity.firstInput = activity.stakeDialog.findViewById(R.id.edt_betAmount);
                activity.actionButton = activity.stakeDialog.findViewById(R.id.btn_createBet);
                activity.actionButton.setOnClickListener(new CreateRoomClickListener(activity, 3));
                activity.stakeDialog.show();
                return;
            case 11:
            default: {
                // 3 is the create-room how-to, as on the home screen's create-room card
                Intent intent = new Intent(activity, HowToPlay.class);
                intent.putExtra("from", 3);
                activity.startActivity(intent);
            }
        }
    }

    // action 4: the create request succeeded; the new game comes back with the match list
    @Override
    public final void onResponse(Object response) {
        Log.d("createMatchResponse", String.valueOf(response));
        activity.requestHelper.dismiss();
        Dialog dialog = activity.stakeDialog;
        if (dialog != null && dialog.isShowing()) {
            activity.stakeDialog.dismiss();
        }
        activity.fetchMatches();
    }

    // action 4: the server refused the bet (balance) or could not be reached
    @Override
    public final void onErrorResponse(VolleyError error) {
        activity.requestHelper.dismiss();
        Toast.makeText(activity, ResponseErrorHandler.serverMessage(error), Toast.LENGTH_SHORT).show();
    }
}
