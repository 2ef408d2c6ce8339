package app.room;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.recyclerview.widget.RecyclerView;

import com.system.ludo.R;

/**
 * Views of one tournament card. The card takes the join click, and the two currency labels are
 * shown or hidden together with the prize-pool caption.
 */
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
        typeView = (TextView) view.findViewById(R.id.tv_type);
        prizeView = (TextView) view.findViewById(R.id.tv_prizeAmount);
        entryView = (TextView) view.findViewById(R.id.tv_entryAmount);
        playerView = (TextView) view.findViewById(R.id.tv_player);
        cardView = (CardView) view.findViewById(R.id.tournamentCard);
        rsView = (TextView) view.findViewById(R.id.tv_rs);
        rs1View = (TextView) view.findViewById(R.id.tv_rs1);
        prizePoolView = (TextView) view.findViewById(R.id.tv_prizePool);
    }


}
