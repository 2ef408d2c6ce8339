package app.room;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.system.ludo.R;

/**
 * Holds the views of one game-history row from lyt_history_cardview. findViewById returns null for
 * an id that is absent from the inflated layout.
 */
public final class HistoryViewHolder extends RecyclerView.ViewHolder {

    public final TextView userName;

    public final TextView playerName;

    public final TextView statusFirst;

    public final TextView statusSecond;

    public final TextView gameName;

    public final TextView depositIcon;

    public final TextView wonIcon;

    public final TextView date;

    /**
     * Its stroke colour is set per row to mark win, loss, declined or another status.
     */
    public final MaterialCardView cardView;

    public final TextView deposit;

    public final TextView win;

    public HistoryViewHolder(View view) {
        super(view);
        this.userName = (TextView) view.findViewById(R.id.tv_userName);
        this.playerName = (TextView) view.findViewById(R.id.tv_playerName);
        this.statusFirst = (TextView) view.findViewById(R.id.tv_status1);
        this.statusSecond = (TextView) view.findViewById(R.id.tv_status2);
        this.date = (TextView) view.findViewById(R.id.tv_date);
        this.deposit = (TextView) view.findViewById(R.id.tv_deposit);
        this.gameName = (TextView) view.findViewById(R.id.tv_gameName);
        this.win = (TextView) view.findViewById(R.id.tv_win);
        this.depositIcon = (TextView) view.findViewById(R.id.rsIconDeposit);
        this.wonIcon = (TextView) view.findViewById(R.id.rsIconWon);
        this.cardView = (MaterialCardView) view.findViewById(R.id.cv_gameRules);
    }
}
