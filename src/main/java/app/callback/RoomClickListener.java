/*
 * One click listener serves several controls of the room-code screen, and the action number fixed
 * at construction decides what a click does. The actions dismiss the expiry dialog, close the
 * screen, start a winner claim with an image pick, copy the room code and open the game app, show
 * bottom sheets, mark a loss, or notify the other player. Several actions first check the shared
 * ActiveGame.players list, so they only proceed once enough players are present. Network calls go
 * through AppController's request queue, with callbacks bound to the same activity.
 */
package app.callback;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.material.button.MaterialButton;
import com.system.ludo.AppController;
import com.system.ludo.R;
import com.system.ludo.RoomCodeActivity;

import app.data.ActiveGame;
import app.room.ChallengeClickListener;
import session.SessionManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RoomClickListener implements View.OnClickListener {
    public final RoomCodeActivity activity;
    /**
     * Fixed per listener instance. Values 0 to 6 have their own cases, and any other value falls
     * to the default branch that notifies the other player.
     */
    public final int action;

    public RoomClickListener(RoomCodeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }


    @Override
    public final void onClick(View v) {
        RoomCodeActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.expireDialog.dismiss();
                break;
            case 1:
                activity.finish();
                break;
            case 2:
                // A winner can only be claimed with more than one player. A null list or a single
                // player shows a toast instead.
                if (ActiveGame.players != null && ActiveGame.players.size() > 1) {
                    SessionManager sessionManager = SessionManager.getInstance(activity.getApplicationContext());
                    sessionManager.getString("unique_token");

                    JSONObject requestBody = new JSONObject();
                    try {
                        requestBody.put("num", 1);
                    } catch (JSONException ex) {
                        throw new RuntimeException(ex);
                    }

                    // The body is a one-element JSON array holding {"num":1}. The request is only
                    // queued here, so it runs in the background while the picker below is on
                    // screen.
                    AuthorizedRequest2 jsonObjReq = new AuthorizedRequest2(activity, Request.Method.PUT, "https://203.0.113.10/customer/presigned/url", new JSONArray().put(requestBody), new RoomKeyCallback(activity), new NotifyUserCallback(activity), 2);
                    jsonObjReq.setRetryPolicy(new DefaultRetryPolicy());
                    AppController.getInstance().addToRequestQueue(jsonObjReq);

                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // The chosen image comes back to the activity through onActivityResult with
                    // the PICK_IMAGE_REQUEST code.
                    activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), activity.PICK_IMAGE_REQUEST);
                } else {
                    Toast.makeText(activity.activity, "You can't mark winner", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                activity.myClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The code from ActiveGame.roomId is copied to the clipboard so the user can paste
                // it into the game app that is opened next.
                ClipData clipData = ClipData.newPlainText("text", ActiveGame.roomId);
                activity.myClipboard.setPrimaryClip(clipData);
                Toast.makeText(activity.activity, "Play with Friends->Join->Enter Room code.", Toast.LENGTH_SHORT).show();
                // The package manager returns a launch intent only for an installed package.
                final PackageManager packageManager = activity.getPackageManager();
                String packageName = "com.ludo.king";
                Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
                // The game may not be installed
                if (launchIntent != null) {
                    activity.startActivity(launchIntent);
                }
                break;
            case 4:
                BottomSheetDialog bottomSheet = new BottomSheetDialog(activity);
                bottomSheet.setContentView(R.layout.bottom_sheet_dialog);
                bottomSheet.show();
                break;
            case 5:
                BottomSheetDialog roomDialog = new BottomSheetDialog(activity);
                roomDialog.setContentView(R.layout.dailog_cancel_room);
                final MaterialButton cancelRoom = roomDialog.findViewById(R.id.cancelRoom);
                cancelRoom.setOnClickListener(new ChallengeClickListener(activity, 2, roomDialog));
                roomDialog.show();
                break;
            case 6:
                // This uses the same guard as action 2. A loss is reported by opening the result
                // dialog in mode 2, not by a request sent from here.
                if (ActiveGame.players != null && ActiveGame.players.size() > 1) {
                    RoomCodeActivity.showResultDialog(activity, 2);
                } else {
                    Toast.makeText(activity.activity, "You can't mark loss", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // This branch needs exactly two players, unlike the more-than-one checks in
                // actions 2 and 6.
                if (ActiveGame.players != null && ActiveGame.players.size() == 2) {
                    // The loader must exist and be hidden before anything is sent. Showing it
                    // first means a second tap while it is visible does nothing.
                    if (activity.loader != null && !activity.loader.isShowing()) {
                        activity.loader.show();
                        // The game id is appended to the path, and no body is sent.
                        AuthorizedJsonRequest cancelGame = new AuthorizedJsonRequest(Request.Method.PUT, "https://203.0.113.10/customer/notify/other/" + activity.gameId,
                                null, new NotifyUserCallback(activity), new CancelRoomCallback(activity, 2), 3);
                        cancelGame.setRetryPolicy(new DefaultRetryPolicy());
                        AppController.getInstance().addToRequestQueue(cancelGame);
                    }
                } else {
                    Toast.makeText(activity.activity, "Notification not send", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
