/*
 * Serves as a Volley success and error callback for requests started elsewhere. On success, when
 * the JSON holds a "mygame" object, it loads that object into ActiveGame, treats its target as a
 * TournamentAdapter and moves to SearchingActivity with the game's id; without that key the
 * response is only logged. On error, kind 1 treats the target as a LoginActivity, and every other
 * kind only logs the error.
 */
package app.room;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.data.ActiveGame;

import com.system.ludo.AppController;
import com.system.ludo.SearchingActivity;
import com.system.ludo.login.LoginActivity;
import com.system.ludo.login.SignUpActivity;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public final class GameResponseListener implements Response.Listener, Response.ErrorListener
    {
        /**
         * Read only by onErrorResponse; onResponse treats target as a TournamentAdapter whatever
         * the kind.
         */
        public final int kind;
        public final Object target;

        public GameResponseListener(int kind, Object target) {
            this.kind = kind;
            this.target = target;
        }

        @Override
        public final void onResponse(Object response)
        {
            JSONObject tResponse = (JSONObject) response;
            Object owner = this.target;
            Log.d("tournamentResponse", tResponse.toString());
            try {
                if (tResponse.has("mygame")) {
                    JSONObject jsonObject = tResponse.getJSONObject("mygame");
                    // The instance is not kept; the id passed on below is read from the static
                    // ActiveGame.id.
                    new ActiveGame(jsonObject);
                    ((TournamentAdapter) owner).progressDialog.dismiss();
                    AppController.reloadNeeded = true;
                    Intent intent = new Intent(((TournamentAdapter) owner).context, SearchingActivity.class);
                    intent.putExtra("gameId", ActiveGame.id);
                    ((TournamentAdapter) owner).context.startActivity(intent);
                }
            } catch (JSONException e) {
                ((TournamentAdapter) owner).progressDialog.dismiss();
                // The progress dialog is dismissed before rethrowing so the spinner does not stay
                // up; the wrapped exception then escapes from the Volley callback.
                throw new RuntimeException(e);
            }
        }

        @Override
        public final void onErrorResponse(VolleyError volleyError) {
            switch (this.kind) {
                case 1:
                    LoginActivity login = (LoginActivity) this.target;
                    login.progressDialog.dismiss();
                    if (volleyError != null) {
                        NetworkResponse networkResponse = volleyError.networkResponse;
                        if (networkResponse != null) {
                            // A 401 opens the sign-up screen and any other HTTP status shows a
                            // toast; an error without a network response, such as a timeout, only
                            // closes the progress dialog.
                            if (networkResponse.statusCode == 401) {
                                Intent i = new Intent(login.activity, SignUpActivity.class);
                                login.startActivity(i);
                            } else {
                                Toast.makeText(login.activity, "Network error", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;
                default:
                    Log.d("volleyError111", String.valueOf(volleyError));
                    break;
            }
        }
    }
