/*
 * Caches the user name, player name and amount text views of one player row, found once in the
 * item view so an adapter can set them on each bind without repeated lookups.
 */
package app.room;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.system.ludo.R;

public final class PlayerViewHolder extends RecyclerView.ViewHolder {
    public final TextView userNameView;
    public final TextView playerNameView;
    public final TextView amountView;

    public PlayerViewHolder(View view) {
        super(view);
        userNameView = view.findViewById(R.id.tv_userName);
        playerNameView = view.findViewById(R.id.tv_playerName);
        amountView = view.findViewById(R.id.tv_amount);

    }
}
