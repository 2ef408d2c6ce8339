/*
 * Binds a list of GameRoom challenges to rows inflated from lyt_all_challenges_cv. Each row shows
 * the game type, the amount and the display name of the room's first player, and its play button
 * gets a ChallengeClickListener carrying the room's game id. The context and dialog fields are
 * public so click listeners such as DialogDismissClickListener can dismiss the dialog and start
 * activities through the adapter.
 */
package app.room;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import dialog.ProgressDialog2;

import com.system.ludo.R;

import app.core.AppUtils;
import app.data.GameRoom;
import app.data.UserProfile;

import java.util.ArrayList;

public final class ChallengeAdapter extends RecyclerView.Adapter<ChallengeViewHolder>
    {
        public Dialog dialog;
        public final Context context;
        /**
         * Raw list; every element is cast to GameRoom when bound, so any other element type fails
         * at bind time.
         */
        public final ArrayList items;

        public ProgressDialog2 loadingDialog;
        public Dialog secondaryDialog;


        public ChallengeAdapter(AppCompatActivity context, ArrayList items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        @Override
        public final void onBindViewHolder(ChallengeViewHolder holder, int position)
        {
            ChallengeViewHolder challengeViewHolder = (ChallengeViewHolder) holder;

            final GameRoom model = (GameRoom) items.get(position);
            String gameType = model.type;
            challengeViewHolder.gameTypeView.setText(gameType);
            double amount = model.amount;

            // Whole amounts drop the decimal part: 50.0 shows as "50", while 50.5 keeps its
            // fraction and shows as "50.5".
            if (amount % 1 == 0)
            {
                int intValue = (int) amount;
                challengeViewHolder.amountView.setText(String.valueOf(intValue));
            } else
            {
                challengeViewHolder.amountView.setText(String.valueOf(amount));
            }

            Log.d("userName", "");
            Log.d("userid", model.userId);
            Log.d("profileid", UserProfile.id);
            // Requires at least one player in the room; an empty players list makes get(0) throw
            // when the row binds.
            String firstPlayer = (String) model.players.get(0);
            String userName = AppUtils.toDisplayName(firstPlayer);
            challengeViewHolder.userNameView.setText(userName);
            challengeViewHolder.playButton.setOnClickListener(new ChallengeClickListener(this, 3, model.gameId));
        }

        @Override
        public final ChallengeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lyt_all_challenges_cv, parent, false);
            return new ChallengeViewHolder(itemView);
        }


    }
