/*
 * Caches the user name, game type, amount and play button views of one challenge row, found once
 * in the inflated item view, so ChallengeAdapter can fill them and wire the play button on every
 * bind.
 */
package app.room;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.system.ludo.R;

public final class ChallengeViewHolder extends RecyclerView.ViewHolder
{
    public final TextView gameTypeView;
    public final TextView amountView;
    public final Button playButton;
    public final TextView userNameView;

    public ChallengeViewHolder(View view)
    {
        super(view);
        userNameView = view.findViewById(R.id.tv_userName);
        gameTypeView = view.findViewById(R.id.tv_gameType);
        amountView = view.findViewById(R.id.tv_amount);
        playButton = view.findViewById(R.id.btn_play);

    }


}
