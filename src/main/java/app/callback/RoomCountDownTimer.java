/*
 * A countdown timer shared by three screens, where the screen number chooses both the per-second
 * display and the action at zero. On the room-code screen it only logs the remaining time, and at
 * the end it asks the activity to cancel the room. On the search screen it shows mm:ss and at the
 * end sends a cancel request to the server. Otherwise it runs an OTP resend countdown and then
 * restores the resend label. The room-code and search end actions are skipped when ActiveGame has
 * no player list or exactly two players.
 */
package app.callback;

import android.os.CountDownTimer;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.system.ludo.AppController;
import com.system.ludo.RoomCodeActivity;
import com.system.ludo.SearchingActivity;
import com.system.ludo.login.OtpVerifyActivity;

import app.data.ActiveGame;
import app.kyc.KycSuccessListener;
import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class RoomCountDownTimer extends CountDownTimer {
    public final AppCompatActivity host;
    /**
     * A value of 0 expects a RoomCodeActivity host, 1 a SearchingActivity, and any other value an
     * OtpVerifyActivity. A host of another type fails the cast.
     */
    public final int screen;

    public RoomCountDownTimer(AppCompatActivity host, long millisInFuture, int screen) {
        // The timer ticks once per second.
        super(millisInFuture, 1000L);
        this.screen = screen;
        this.host = host;
    }

    @Override
    public final void onFinish() {
        switch (screen) {
            case 0:
                // No list, or a full room of two, means there is nothing to cancel.
                if (ActiveGame.players == null || ActiveGame.players.size() == 2) return;
                Log.e("timer", "apiiii");
                ((RoomCodeActivity) host).requestRoomCodeCancel();
                break;
            case 1:
                SearchingActivity searchingActivity = (SearchingActivity) host;
                // The text is cleared before the player check, so it is blank even when the method
                // returns early.
                searchingActivity.timerText.setText("");
                if (ActiveGame.players == null || ActiveGame.players.size() == 2) return;
                JSONObject requestData = new JSONObject();
                try {
                    requestData.put("gameId", searchingActivity.gameId);
                    // The cancel reason is sent with the game id.
                    requestData.put("reason", "No room code");
                } catch (JSONException error) {
                    throw new RuntimeException(error);
                }

                AuthJsonRequest cancelRequest = new AuthJsonRequest(Request.Method.PUT, "https://203.0.113.10/customer/request/cancel", requestData, new ApiResponseHandler(1, searchingActivity), new KycSuccessListener(28, searchingActivity), 1);
                cancelRequest.setRetryPolicy(new DefaultRetryPolicy());
                AppController.getInstance().addToRequestQueue(cancelRequest);
                break;
            default:
                OtpVerifyActivity verifyActivity = (OtpVerifyActivity) host;
                verifyActivity.tv_resnedOtp.setText("RESEND OTP");
                break;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (screen) {
            case 0:
                // For example, 125000 ms gives 125 s, which is 2 minutes and 5 seconds and is
                // logged as 02:05.
                long minutes = (millisUntilFinished / 1000) / 60;
                long seconds = (millisUntilFinished / 1000) % 60;
                Log.e("timer", String.format("%02d:%02d", minutes, seconds));
                break;
            case 1:
                long minutesStr = (millisUntilFinished / 1000) / 60;
                long secondsStr = (millisUntilFinished / 1000) % 60;
                ((SearchingActivity) host).timerText.setText(String.format("%02d:%02d", minutesStr, secondsStr));
                break;
            default:
                OtpVerifyActivity timerText = (OtpVerifyActivity) host;
                // Only whole seconds are shown, without padding. For example, 9500 ms shows
                // "Resend in 00:9 seconds".
                long second = millisUntilFinished / 1000;
                timerText.tv_resnedOtp.setText("Resend in 00:" + second + " seconds");
                break;
        }
    }
}
