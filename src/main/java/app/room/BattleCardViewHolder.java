/*
 * Holds the views of one tournament card row, each looked up once when the holder is built from
 * lyt_battle_cardview, so TournamentAdapter.onBindViewHolder can set text, visibility and the
 * click listener without searching the tree again.
 */
package app.room;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.recyclerview.widget.RecyclerView;

import com.system.ludo.R;

public final class BattleCardViewHolder extends RecyclerView.ViewHolder
{
    public final TextView typeView;
    public final TextView prizeView;
    public final TextView entryView;
    public final TextView playerView;
    public final CardView cardView;
    public final TextView rsView;
    public final TextView rs1View;
    public final TextView prizePoolView;

    public BattleCardViewHolder(View view)
    {
        super(view);
        typeView = view.findViewById(R.id.tv_type);
        prizeView = view.findViewById(R.id.tv_prizeAmount);
        entryView = view.findViewById(R.id.tv_entryAmount);
        playerView = view.findViewById(R.id.tv_player);
        // The card itself rather than a text view; TournamentAdapter attaches the join click
        // listener here, so the whole card is the tap target.
        cardView = view.findViewById(R.id.tournamentCard);
        rsView = view.findViewById(R.id.tv_rs);
        rs1View = view.findViewById(R.id.tv_rs1);
        prizePoolView = view.findViewById(R.id.tv_prizePool);
    }


}
