/*
 * Holds the views of one game-history row, each looked up once by id in the constructor.
 * CardListAdapter can then set texts, icon visibility and the card's stroke colour on every bind
 * without searching the layout again. The icon fields are typed as TextView and the card as
 * MaterialCardView, so the widgets at those ids must be compatible or the assignments throw
 * ClassCastException when the holder is built.
 */
package app.room;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.system.ludo.R;

public final class HistoryViewHolder extends RecyclerView.ViewHolder {

    public final TextView userName;

    public final TextView playerName;

    public final TextView statusFirst;

    public final TextView statusSecond;

    public final TextView gameName;

    public final TextView depositIcon;

    public final TextView wonIcon;

    public final TextView date;

    public final MaterialCardView cardView;

    public final TextView deposit;

    public final TextView win;

    public HistoryViewHolder(View view) {
        super(view);
        this.userName = view.findViewById(R.id.tv_userName);
        this.playerName = view.findViewById(R.id.tv_playerName);
        this.statusFirst = view.findViewById(R.id.tv_status1);
        this.statusSecond = view.findViewById(R.id.tv_status2);
        this.date = view.findViewById(R.id.tv_date);
        this.deposit = view.findViewById(R.id.tv_deposit);
        this.gameName = view.findViewById(R.id.tv_gameName);
        this.win = view.findViewById(R.id.tv_win);
        this.depositIcon = view.findViewById(R.id.rsIconDeposit);
        this.wonIcon = view.findViewById(R.id.rsIconWon);
        this.cardView = view.findViewById(R.id.cv_gameRules);
    }
}
