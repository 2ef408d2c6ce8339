/*
 * Binds one of three kinds of record list into cards in a RecyclerView, with the mode fixed at
 * construction by viewType. Mode 0 shows BetRecord amounts with their first two players, 1 shows
 * GameResult history, and any other value shows WithdrawalRequest wallet transactions. The same
 * mode picks the row layout and holder in onCreateViewHolder and the cast in onBindViewHolder, so
 * the list contents must match it or binding throws ClassCastException. updateItems swaps the
 * whole list. lastAnimatedPosition makes rows slide in only the first time a further-down position
 * is bound.
 */
package app.room;

import android.content.Context;
import android.icu.text.SimpleDateFormat;
import android.icu.util.TimeZone;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.AppUtils;
import app.data.BetRecord;
import app.data.GameResult;
import app.data.UserProfile;
import app.data.WithdrawalRequest;

import com.system.ludo.AppController;
import com.system.ludo.R;

import app.listener.ItemClickListener;
import app.config.AppFlags;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class CardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Both view creation and binding switch on this field, so every row in one adapter shares one
     * layout and record type.
     */
    public final int viewType;
    /**
     * Raw list whose element type depends on viewType. It is read by position during binding and
     * replaced wholesale by updateItems.
     */
    public ArrayList items;
    /**
     * Highest position that has run its entry animation, starting at -1 so that position 0
     * animates on its first bind. It is never lowered, even when updateItems replaces the list.
     */
    public int lastAnimatedPosition = -1;

    public CardListAdapter(Context context, ArrayList items, int viewType) {
        this.viewType = viewType;
        this.context = context;
        this.items = items;
    }

    /**
     * Shows a whole amount without its decimal part and any other amount as String.valueOf prints
     * it. For example, 250.0 becomes "250" while 250.5 stays "250.5".
     */
    public static void setAmountText(WithdrawalRequest gameRequest, TransactionViewHolder viewHolder) {
        double amount = gameRequest.amount;
        if (amount % 1.0 == 0.0) {
            viewHolder.amount.setText(String.valueOf((int) amount));
        } else {
            viewHolder.amount.setText(String.valueOf(amount));
        }
    }

    /**
     * Every mode counts the full list, so each branch returns the same size.
     */
    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        Context context = this.context;
        switch (this.viewType) {
            case 0:
                PlayerViewHolder playerViewHolder = (PlayerViewHolder) baseViewHolder;
                BetRecord betRecord = (BetRecord) this.items.get(position);
                // Same whole-number rule as setAmountText, so 100.0 shows as "100".
                double betAmount = betRecord.amount;
                TextView amountText = playerViewHolder.amountView;
                if (betAmount % 1.0 == 0.0) {
                    amountText.setText(String.valueOf((int) betAmount));
                } else {
                    amountText.setText(String.valueOf(betAmount));
                }
                // Only the first two names are used. With one name the second slot reads "Not
                // Joined", and with none both do.
                ArrayList<String> players = betRecord.players;
                int size = players.size();
                TextView secondPlayerText = playerViewHolder.playerNameView;
                TextView firstPlayerText = playerViewHolder.userNameView;
                if (size >= 2) {
                    firstPlayerText.setText(AppUtils.displayName(players.get(0)));
                    secondPlayerText.setText(AppUtils.displayName(players.get(1)));
                } else if (players.size() == 1) {
                    firstPlayerText.setText(AppUtils.displayName(players.get(0)));
                    secondPlayerText.setText("Not Joined");
                } else {
                    Log.d("userName", "list empty");
                    firstPlayerText.setText("Not Joined");
                    secondPlayerText.setText("Not Joined");
                }
                animateItemEntry(playerViewHolder.itemView, position);
                return;
            case 1:
                HistoryViewHolder historyViewHolder = (HistoryViewHolder) baseViewHolder;
                GameResult gameResult = (GameResult) this.items.get(position);
                // The left name is always the signed-in user from UserProfile. The opponent is the
                // second username when the first is that user, and the first otherwise; with fewer
                // than two names it reads "Not Joined".
                historyViewHolder.userName.setText(AppUtils.displayName(UserProfile.username));
                if (gameResult.usernames.size() > 1) {
                    ArrayList<String> usernames = gameResult.usernames;
                    if (usernames.get(0).equals(UserProfile.username)) {
                        historyViewHolder.playerName.setText(AppUtils.displayName(usernames.get(1)));
                    } else {
                        historyViewHolder.playerName.setText(AppUtils.displayName(usernames.get(0)));
                    }
                } else {
                    historyViewHolder.playerName.setText("Not Joined");
                }
                String winner = gameResult.winner;
                TextView firstStatusText = historyViewHolder.statusFirst;
                TextView secondStatusText = historyViewHolder.statusSecond;
                // A non-empty winner id decides the outcome. A match with UserProfile.id puts this
                // user's win on the first status and the loss on the second, and each outcome gets
                // its own stroke colour. The winner is compared with the id, while the names above
                // are compared by username.
                if (winner.length() > 0) {
                    if (winner.equals(UserProfile.id)) {
                        historyViewHolder.cardView.setStrokeColor(-16711936);
                        firstStatusText.setText("Winner");
                        secondStatusText.setText("Losser");
                    } else {
                        historyViewHolder.cardView.setStrokeColor(-65536);
                        firstStatusText.setText("Losser");
                        secondStatusText.setText("Winner");
                    }
                } else {
                    // With no winner yet, a "declined" status gets its own colour and label. Any
                    // other status text is shown as it is on both sides.
                    String gameStatus = gameResult.status;
                    if (gameStatus.equals("declined")) {
                        historyViewHolder.cardView.setStrokeColor(-16776961);
                        firstStatusText.setText("Declined");
                        secondStatusText.setText("Declined");
                    } else {
                        historyViewHolder.cardView.setStrokeColor(-256);
                        firstStatusText.setText(gameStatus);
                        secondStatusText.setText(gameStatus);
                    }
                }
                TextView wonIconText = historyViewHolder.wonIcon;
                TextView depositIconText = historyViewHolder.depositIcon;
                // Both branches set visibility explicitly because a recycled holder keeps whatever
                // visibility its last binding left.
                if (AppFlags.hideIcons) {
                    depositIconText.setVisibility(View.GONE);
                    wonIconText.setVisibility(View.GONE);
                } else {
                    depositIconText.setVisibility(View.VISIBLE);
                    wonIconText.setVisibility(View.VISIBLE);
                }
                // Locale.ROOT keeps the upper-casing independent of the device language.
                historyViewHolder.gameName.setText(gameResult.type.toUpperCase(Locale.ROOT));
                String updatedAt = gameResult.updatedAt;
                String formattedDate = null;
                // updatedAt is read as a UTC timestamp with milliseconds and a literal Z, then
                // shown as day-month-year with a 12-hour clock in Asia/Kolkata time. If parsing
                // fails, the stack trace is printed and the date text is set to null.
                try {
                    SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date date = utcFormat.parse(updatedAt);
                    SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
                    displayFormat.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
                    formattedDate = displayFormat.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                historyViewHolder.date.setText(formattedDate);
                // The deposit and net amounts follow the same whole-number rule as setAmountText.
                double gameAmount = gameResult.amount;
                TextView gameAmountText = historyViewHolder.deposit;
                if (gameAmount % 1.0 == 0.0) {
                    gameAmountText.setText(String.valueOf((int) gameAmount));
                } else {
                    gameAmountText.setText(String.valueOf(gameAmount));
                }
                double netAmount = gameResult.netAmount;
                TextView netAmountText = historyViewHolder.win;
                if (netAmount % 1.0 == 0.0) {
                    netAmountText.setText(String.valueOf((int) netAmount));
                } else {
                    netAmountText.setText(String.valueOf(netAmount));
                }
                animateItemEntry(historyViewHolder.itemView, position);
                return;
            default:
                // Each recognised type sets the label, the ADDED or DEDUCTED direction with its
                // matching arrow, the status visibility and the amount. A type that matches no
                // branch leaves those views as the previous binding set them.
                TransactionViewHolder transactionViewHolder = (TransactionViewHolder) baseViewHolder;
                WithdrawalRequest withdrawalRequest = (WithdrawalRequest) this.items.get(position);
                Log.e("abc", withdrawalRequest.type);
                String type = withdrawalRequest.type;
                boolean equals = type.equals("refund");
                TextView statusText = transactionViewHolder.withdrawStatus;
                ImageView arrowIcon = transactionViewHolder.arrowIcon;
                TextView addedText = transactionViewHolder.added;
                TextView transactionText = transactionViewHolder.transaction;
                if (equals) {
                    transactionText.setText("Entry Fee:Refund");
                    addedText.setText("ADDED");
                    arrowIcon.setImageDrawable(context.getDrawable(R.drawable.ic_arrow_upword));
                    statusText.setVisibility(View.GONE);
                    setAmountText(withdrawalRequest, transactionViewHolder);
                } else if (type.equals("refundWithdraw")) {
                    transactionText.setText("Entry Fee:Refund withdraw");
                    addedText.setText("ADDED");
                    arrowIcon.setImageDrawable(context.getDrawable(R.drawable.ic_arrow_upword));
                    statusText.setVisibility(View.GONE);
                    setAmountText(withdrawalRequest, transactionViewHolder);
                } else if (type.equals("withdrawl")) {
                    transactionText.setText("Game Won");
                    addedText.setText("ADDED");
                    arrowIcon.setImageDrawable(context.getDrawable(R.drawable.ic_arrow_upword));
                    statusText.setVisibility(View.GONE);
                    setAmountText(withdrawalRequest, transactionViewHolder);
                } else if (type.equals("removeDeposit")) {
                    transactionText.setText("Entry Fee");
                    addedText.setText("DEDUCTED");
                    arrowIcon.setImageDrawable(context.getDrawable(R.drawable.arrow_deducted));
                    statusText.setVisibility(View.GONE);
                    setAmountText(withdrawalRequest, transactionViewHolder);
                } else if (type.equals("removeWithdraw")) {
                    transactionText.setText("Entry Fee: Withdraw");
                    addedText.setText("DEDUCTED");
                    arrowIcon.setImageDrawable(context.getDrawable(R.drawable.arrow_deducted));
                    statusText.setVisibility(View.GONE);
                    setAmountText(withdrawalRequest, transactionViewHolder);
                } else if (type.equals("refer")) {
                    transactionText.setText("Referal Amount");
                    addedText.setText("ADDED");
                    arrowIcon.setImageDrawable(context.getDrawable(R.drawable.ic_arrow_upword));
                    statusText.setVisibility(View.GONE);
                    setAmountText(withdrawalRequest, transactionViewHolder);
                } else if (type.equals("deposit")) {
                    transactionText.setText("Cash Deposited");
                    addedText.setText("ADDED");
                    arrowIcon.setImageDrawable(context.getDrawable(R.drawable.ic_arrow_upword));
                    statusText.setVisibility(View.GONE);
                    setAmountText(withdrawalRequest, transactionViewHolder);
                } else if (type.equals("requested")) {
                    transactionText.setText("Withdraw Request");
                    addedText.setText("DEDUCTED");
                    arrowIcon.setImageDrawable(context.getDrawable(R.drawable.arrow_deducted));
                    statusText.setVisibility(View.VISIBLE);
                    setAmountText(withdrawalRequest, transactionViewHolder);
                    // Only withdrawal requests show the status view. "initiated" maps to Pending,
                    // "declined" to Rejected and any other status to Success, each in its own
                    // colour.
                    String withdrawStatus = withdrawalRequest.status;
                    if (withdrawStatus.equals("initiated")) {
                        // A pending request also sets the shared AppController.flag1, which
                        // nothing in this adapter clears.
                        AppController.flag1 = true;
                        statusText.setText("Pending");
                        statusText.setTextColor(context.getResources().getColor(R.color.button_color));
                    } else if (withdrawStatus.equals("declined")) {
                        statusText.setText("Rejected");
                        statusText.setTextColor(context.getResources().getColor(R.color.red));
                    } else {
                        statusText.setText("Success");
                        statusText.setTextColor(context.getResources().getColor(R.color.whatsAppBtn));
                    }
                }
                // A new listener tagged 10 and bound to this adapter is created on every bind and
                // replaces the one left on the recycled button.
                ItemClickListener itemClickListener = new ItemClickListener(10, this);
                Button button = transactionViewHolder.reportIssueButton;
                button.setOnClickListener(itemClickListener);
                animateItemEntry(transactionViewHolder.itemView, position);
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int type) {
        switch (this.viewType) {
            case 0:
                View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.lyt_all_running_challeges_cv, recyclerView, false);
                return new PlayerViewHolder(inflate);
            case 1:
                View inflate2 = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.lyt_history_cardview, recyclerView, false);
                return new HistoryViewHolder(inflate2);
            default:
                View inflate3 = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.lyt_transaction_cardview, recyclerView, false);
                return new TransactionViewHolder(inflate3);
        }
    }

    /**
     * Stores the given list reference as it is and redraws every row. Both branches do the same
     * thing, so the mode makes no difference here.
     */
    public final void updateItems(ArrayList newItems) {
        int viewType = this.viewType;
        switch (viewType) {
            case 1:
                this.items = newItems;
                notifyDataSetChanged();
                return;
            default:
                this.items = newItems;
                notifyDataSetChanged();
                return;
        }
    }

    /**
     * Slides a row in from the left only when its position lies beyond every position animated so
     * far, so scrolling back or rebinding does not replay it. For example, after positions 0 to 5
     * have animated, rebinding 3 does nothing, while binding 6 animates it and makes 6 the new
     * mark.
     */
    public final void animateItemEntry(View view, int position) {
        Context context = this.context;
        switch (this.viewType) {
            case 0:
                if (position > this.lastAnimatedPosition) {
                    view.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left));
                    this.lastAnimatedPosition = position;
                    return;
                }
                return;
            case 1:
                if (position > this.lastAnimatedPosition) {
                    view.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left));
                    this.lastAnimatedPosition = position;
                    return;
                }
                return;
            default:
                if (position > this.lastAnimatedPosition) {
                    view.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left));
                    this.lastAnimatedPosition = position;
                    return;
                }
                return;
        }
    }
}
