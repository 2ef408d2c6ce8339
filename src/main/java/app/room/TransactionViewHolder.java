/*
 * Holds the views of one wallet transaction row, found once by id when the row is created.
 * CardListAdapter can then set the label, amount, direction text, arrow icon and status on each
 * bind and attach a listener to the report button. The status view is made visible only for
 * withdrawal requests.
 */
package app.room;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.system.ludo.R;

public final class TransactionViewHolder extends RecyclerView.ViewHolder {

    public final TextView transaction;

    public final TextView amount;

    public final TextView added;

    public final Button reportIssueButton;

    public final ImageView arrowIcon;

    public final TextView withdrawStatus;

    public TransactionViewHolder(View view) {
        super(view);
        this.transaction = view.findViewById(R.id.tv_transaction);
        this.amount = view.findViewById(R.id.tv_amount);
        this.added = view.findViewById(R.id.tv_added);
        this.reportIssueButton = view.findViewById(R.id.btn_reportIssue);
        this.arrowIcon = view.findViewById(R.id.arrowIv);
        this.withdrawStatus = view.findViewById(R.id.tv_withdrawStatus);
    }
}
