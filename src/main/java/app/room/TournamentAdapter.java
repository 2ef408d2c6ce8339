/*
 * Shows a list of PaymentRecord tournament entries as battle cards and hosts the flows around
 * them. Each bound card displays the mode, player count, prize and entry amounts, and gets a
 * JoinTournamentClickListener holding the record and the balance at bind time. The adapter also
 * holds the dialogs the join listener creates and its helper listeners dismiss. loadTournaments
 * sends an authorized GET for the current game mode, and GameResponseListener handles the reply.
 */
package app.room;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dialog.ProgressDialog2;

import com.system.ludo.AppController;
import com.system.ludo.ClassicLudoActivity;
import com.system.ludo.R;

import app.listener.ItemClickListener;

import app.callback.ApiListener;
import app.core.AppUtils;
import app.data.PaymentRecord;

import session.SessionManager;

import app.config.AppFlags;

import java.util.ArrayList;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

public final class TournamentAdapter extends RecyclerView.Adapter<BattleCardViewHolder>
{
    /**
     * These dialogs are created on demand by JoinTournamentClickListener and showRunningDialog and
     * kept here so separate click listeners can dismiss the same instance; each is null until
     * first created.
     */
    public ProgressDialog2 progressDialog;
    public Dialog notInstalledDialog;
    public Dialog insufficientDialog;
    public Dialog runningDialog;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
     */
    public int lastAnimatedPosition = -1;
    /**
     * A value of 2 labels cards "Quick" and any other value "Classic"; it also feeds
     * AppUtils.getTournamentId for both the list URL and the join body.
     */
    public int gameMode;
    public final Context context;
    public final ArrayList items;

    public TournamentAdapter(ClassicLudoActivity context, ArrayList items, int gameMode)
    {
        this.gameMode = 0;
        this.context = context;
        this.items = items;
        this.gameMode = gameMode;
    }

    /**
     * Builds a new dialog on every call, so each call replaces runningDialog; the cancel button is
     * bound to ItemClickListener with code 9.
     */
    public static void showRunningDialog(TournamentAdapter adapter)
    {
        adapter.runningDialog = new Dialog(adapter.context, R.style.dialog);
        adapter.runningDialog.setContentView(R.layout.dialog_running);
        Button btnCancel = adapter.runningDialog.findViewById(R.id.cancel);
        btnCancel.setOnClickListener(new ItemClickListener(9, adapter));
        adapter.runningDialog.show();
    }

    @Override
    public final int getItemCount()
    {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(BattleCardViewHolder holder, int position)
    {
        BattleCardViewHolder battleCardViewHolder = (BattleCardViewHolder) holder;
        // Read once per bind and frozen into the row's click listener, so a balance change takes
        // effect only after the row is bound again.
        double availableAmount = AppController.balance + AppController.amount;
        PaymentRecord tournament = (PaymentRecord) items.get(position);

        if (gameMode == 2)
        {
            battleCardViewHolder.typeView.setText("Quick");
        } else
        {
            battleCardViewHolder.typeView.setText("Classic");
        }

        String playerCount = String.valueOf(tournament.total);
        battleCardViewHolder.playerView.setText(playerCount);

        // Both branches set visibility explicitly because recycled holders keep whatever
        // visibility an earlier bind left on rsView and rs1View.
        if (AppFlags.coinMode)
        {
            battleCardViewHolder.rs1View.setVisibility(View.GONE);
            battleCardViewHolder.rsView.setVisibility(View.GONE);
            battleCardViewHolder.prizePoolView.setText("GET COIN");
        } else
        {
            battleCardViewHolder.rs1View.setVisibility(View.VISIBLE);
            battleCardViewHolder.rsView.setVisibility(View.VISIBLE);
            battleCardViewHolder.prizePoolView.setText("PRIZE POOL");
        }

        double netAmount = tournament.netAmount;
        TextView prizeAmountTextView = battleCardViewHolder.prizeView;
        // Same whole-number rule as the entry fee: 100.0 shows as "100" and 99.5 as "99.5".
        if (netAmount % 1 == 0)
        {
            int intValue = (int) netAmount;
            prizeAmountTextView.setText(String.valueOf(intValue));
        } else {
            prizeAmountTextView.setText(String.valueOf(netAmount));
        }

        double amount = tournament.amount;
        TextView entryAmountTextView = battleCardViewHolder.entryView;
        if (amount % 1 == 0)
        {
            int intValue2 = (int) amount;
            entryAmountTextView.setText(String.valueOf(intValue2));
        } else {
            entryAmountTextView.setText(String.valueOf(amount));
        }

        battleCardViewHolder.cardView.setOnClickListener(new JoinTournamentClickListener(this, tournament, availableAmount));

        // Animate each row only the first time it is shown.
        if (position > lastAnimatedPosition)
        {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            battleCardViewHolder.itemView.startAnimation(animation);
            this.lastAnimatedPosition = position;
        }
    }

    @Override
    public final BattleCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lyt_battle_cardview, parent, false);
        return new BattleCardViewHolder(itemView);
    }

    public final void loadTournaments()
    {
        Context applicationContext = context.getApplicationContext();
        SessionManager sessionManager = SessionManager.getInstance(applicationContext);
        String authToken = sessionManager.getString("unique_token");
        // The URL ends with the tournament id for the current game mode, so a changed gameMode
        // selects a different list on the next call.
        String url = "https://203.0.113.10/customer/tournament/" + AppUtils.getTournamentId(gameMode);

        // GET with no body and header variant 1; GameResponseListener kind 0 receives the reply
        // and ApiListener code 3 the error.
        AuthorizedJsonRequest tournamentRequest = new AuthorizedJsonRequest(Request.Method.GET, url, null, new GameResponseListener(0, this), new ApiListener(3, this), authToken, 1);
        tournamentRequest.setRetryPolicy(new DefaultRetryPolicy());
        AppController.getInstance().addToRequestQueue(tournamentRequest);

    }

    }
