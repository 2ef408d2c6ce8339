package handlers;

import android.util.Log;

import com.android.volley.Response;

import app.room.TournamentAdapter;

/**
 * Kind 22: the tournament was joined (tournament type tId). The tournament is fetched again; its
 * listener opens the searching screen for the returned game.
 */
public final class SuccessListener implements Response.Listener {
    public final TournamentAdapter adapter;
    public final int kind;
    public final String tId;

    public SuccessListener(TournamentAdapter adapter, int kind, String tId) {
        this.adapter = adapter;
        this.kind = kind;
        this.tId = tId;
    }

    @Override
    public final void onResponse(Object response) {
        Log.d("playTournament", String.valueOf(response));
        adapter.progressDialog.dismiss();
        adapter.loadTournaments();
    }
}
