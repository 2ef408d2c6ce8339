package app.callback;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.UserProfile;
import app.data.WithdrawalRequest;
import app.room.CardListAdapter;
import app.session.SessionManager;

import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;
import com.system.ludo.AppController;
import com.system.ludo.HomeActivity;
import com.system.ludo.R;

import java.util.ArrayList;

/**
 * Wallet screen with two tabs (balances and transactions), chips that filter the transaction list,
 * and withdraw, add-balance and add-cash buttons. Every chip routes through onClick below.
 */
public class WalletFragment extends androidx.fragment.app.x_2 implements View.OnClickListener {

    public Button withdrawButton;
    public TabLayout tabLayout;
    public RecyclerView transactionList;
    public RelativeLayout allBalanceLayout, transactionLayout;
    public TextView walletBalanceText, depositAmountText, winningAmountText, bonusAmountText, noDataText ,notPlayedText ;
    public Chip chipAll, chipRefund, chipWithdrawn, chipRewards, chipWinning, chipDeposit;
    /**
     * Full transaction list. The filters only read it and never change it, so the "all" filter can
     * always show it again.
     */
    public final ArrayList<WithdrawalRequest> transactions = new ArrayList<>();
    public CardListAdapter adapter;
    public View recycleContainer ;
    public Button addBalanceButton ;
    public Button addCashButton ;

    public Dialog dialog ;

    @Override
    public View v(@NonNull LayoutInflater inflater, @Nullable ViewGroup container)  {
        View view = inflater.inflate(R.layout.fragment_wallet_, container, false);

        withdrawButton = view.findViewById(R.id.btn_withdraw);
        walletBalanceText = view.findViewById(R.id.tv_walletBalanceAmount);
        tabLayout = view.findViewById(R.id.tabLayout);
        allBalanceLayout = view.findViewById(R.id.layout_allBalance);
        transactionLayout = view.findViewById(R.id.layout_transaction);
        depositAmountText = view.findViewById(R.id.tv_DepositAmount);
        winningAmountText = view.findViewById(R.id.tv_winningAmount);
        bonusAmountText = view.findViewById(R.id.tv_bonusAmount);
        transactionList = view.findViewById(R.id.rv_transaction);
        chipRefund = view.findViewById(R.id.chip_refund);
        chipAll = view.findViewById(R.id.chip_all);
        chipRefund = view.findViewById(R.id.chip_refund);
        chipWithdrawn = view.findViewById(R.id.chip_withdrawn);
        chipRewards = view.findViewById(R.id.chip_rewards);
        chipWinning = view.findViewById(R.id.chip_Winning);
        chipDeposit = view.findViewById(R.id.chip_Deposit);
        Button kycButton = view.findViewById(R.id.btn_kycVerification);
        addBalanceButton = view.findViewById(R.id.btn_addBalance);
        addCashButton = view.findViewById(R.id.btn_addCashDepositBalance);
        notPlayedText = view.findViewById(R.id.notPlayed);
        recycleContainer = view.findViewById(R.id.recycleView);
        noDataText = view.findViewById(R.id.noDataFound);

        // On click listeners

        chipAll.setOnClickListener(this);
        chipRefund.setOnClickListener(this);
        chipWithdrawn.setOnClickListener(this);
        chipRewards.setOnClickListener(this);
        chipWinning.setOnClickListener(this);
        chipDeposit.setOnClickListener(this);
        // Tabs

        {
            // Appends a tab at the end of the tab list and adds its view to the strip. Each tab's
            // stored position d is kept equal to its index in the list.
            TabLayout tabLayout = this.tabLayout;
            x3.f_2 tab = tabLayout.e();
            tab.a("ALL BALANCES");
            ArrayList tabs = tabLayout.m;
            boolean wasEmpty = tabs.isEmpty();
            int position = tabs.size();
            // A tab made by another TabLayout cannot be added here, so this fails fast instead of
            // leaving the two lists out of step.
            if (tab.f != tabLayout) {
                throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
            }
            tab.d = position;
            tabs.add(position, tab);
            int count = tabs.size();
            int selectedPosition = -1;
            // Renumbers the tabs after the insertion point and tracks where the selected one
            // moved. Because position is always the last index here, the loop body never runs and
            // l ends up -1.
            for (int index = position + 1; index < count; index++) {
                if (((x3.f_2) tabs.get(index)).d == tabLayout.l) {
                    selectedPosition = index;
                }
                ((x3.f_2) tabs.get(index)).d = index;
            }
            tabLayout.l = selectedPosition;
            x3.h_2 tabView = tab.g;
            tabView.setSelected(false);
            tabView.setActivated(false);
            int tabPosition = tab.d;
            // -2 and -1 are WRAP_CONTENT and MATCH_PARENT, so the tab view wraps its width and
            // fills the strip's height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -1);
            // When N is 1 and K is 0, each tab gets width 0 and weight 1, so the tabs split the
            // strip evenly. Otherwise each tab wraps its content.
            if (tabLayout.N == 1 && tabLayout.K == 0) {
                params.width = 0;
                params.weight = 1.0F;
            } else {
                params.width = -2;
                params.weight = 0.0F;
            }
            tabLayout.o.addView(tabView, tabPosition, params);
            // Only the first tab added, when the list was empty, is passed to the parent's g().
            // The null check keeps a detached tab from reaching it.
            if (wasEmpty) {
                TabLayout parent = tab.f;
                if (parent == null) {
                    throw new IllegalArgumentException("Tab not attached to a TabLayout");
                }
                parent.g(tab);
            }
        }

        {
            // Same steps for the second tab. It lands at index 1 because ALL BALANCES is already
            // in the list.
            TabLayout tabLayout = this.tabLayout;
            x3.f_2 tab = tabLayout.e();
            tab.a("TRANSACTION");
            ArrayList tabs = tabLayout.m;
            boolean wasEmpty = tabs.isEmpty();
            int position = tabs.size();
            if (tab.f != tabLayout) {
                throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
            }
            tab.d = position;
            tabs.add(position, tab);
            int count = tabs.size();
            int selectedPosition = -1;
            for (int index = position + 1; index < count; index++) {
                if (((x3.f_2) tabs.get(index)).d == tabLayout.l) {
                    selectedPosition = index;
                }
                ((x3.f_2) tabs.get(index)).d = index;
            }
            tabLayout.l = selectedPosition;
            x3.h_2 tabView = tab.g;
            tabView.setSelected(false);
            tabView.setActivated(false);
            int tabPosition = tab.d;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -1);
            if (tabLayout.N == 1 && tabLayout.K == 0) {
                params.width = 0;
                params.weight = 1.0F;
            } else {
                params.width = -2;
                params.weight = 0.0F;
            }
            tabLayout.o.addView(tabView, tabPosition, params);
            if (wasEmpty) {
                TabLayout parent = tab.f;
                if (parent == null) {
                    throw new IllegalArgumentException("Tab not attached to a TabLayout");
                }
                parent.g(tab);
            }
        }

        // Set up listener for tab selection
        {
            TabLayout tabLayout = this.tabLayout;
            x3.i_2 tabListener = new x3.i_2(2,this);
            ArrayList listeners = tabLayout.W;
            // contains() keeps the same listener from being registered twice.
            if(!listeners.contains(tabListener)) {
                listeners.add(tabListener);
            }
        }

        // Withdraw

        withdrawButton.setOnClickListener(new WalletClickListener(this, 0));

        addBalanceButton.setOnClickListener(new WalletClickListener(this, 1));

        addCashButton.setOnClickListener(new WalletClickListener(this, 2));

        fetchWallet() ;

        transactionList.setLayoutManager(new LinearLayoutManager(I())); // Always vertical
        adapter = new CardListAdapter(j(),transactions,2);
        transactionList.setAdapter(adapter);

        return view;
    }

    /**
     * Removes "unique_token" from the session, then queues the wallet request with no body.
     */
    public void fetchWallet()
    {

        SessionManager sessionManager = SessionManager.from(j());
        sessionManager.remove("unique_token");

        ApiKeyRequest fetchWalletRequest = new ApiKeyRequest(this, 0, "https://203.0.113.10/customer/wallet", null, new ApiListener(1,this),new ResponseErrorHandler(2,this), 6);

        fetchWalletRequest.v = new l1.e_2(0);
        AppController.getInstance().addToRequestQueue(fetchWalletRequest);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void B() {
        super.B();

        if(AppController.flagR)
        {
            AppController.flagR = false ;
            fetchWallet() ;
        }
        ((HomeActivity) g()).bottomBar.setVisibility(View.GONE);

        // Whole amounts print without a trailing ".0". For example, 150.0 + 50.0 shows "200",
        // while 150.5 + 50.0 shows "200.5".
        if((AppController.balance + AppController.amount)%1.0 == 0.0)
        walletBalanceText.setText((int) (AppController.balance + AppController.amount)+"");
        else
        walletBalanceText.setText((AppController.balance + AppController.amount)+"");


        // Deposit and winning amounts follow the same whole-number rule.
        if(AppController.balance%1.0 == 0.0)
         depositAmountText.setText((int) AppController.balance+"");
        else
            depositAmountText.setText(AppController.balance+"");


        if(AppController.amount%1.0 == 0.0)
        winningAmountText.setText((int) AppController.amount+"");
        else
        winningAmountText.setText(AppController.amount+"");


        // The bonus is printed as is, with no whole-number trimming.
        bonusAmountText.setText(String.valueOf(UserProfile.referralEarning));



    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        Chip chip = v.findViewById(v.getId());
        String chipText = chip.getText().toString();

        // Labels must equal the chip text exactly. They map to type strings that differ from the
        // labels; for example, WITHDRAW filters "requested" and REWARDS filters "refer".
        switch (chipText)
        {
            case "ALL":
                if (chip.isChecked()) {
                    filterTransactions("all");
                }
                break;
            case "WINNING":
                if (chip.isChecked()) {
                    filterTransactions("withdrawl");
                }
                break;
            case "REFUND":
                if (chip.isChecked()) {
                    filterTransactions("refund");
                }
                break;
            case "DEPOSIT":
                if (chip.isChecked()) {
                    filterTransactions("deposit");
                }
                break;
            case "WITHDRAW":
                if (chip.isChecked()) {
                    filterTransactions("requested");
                }
                break;
            case "REWARDS":
                if (chip.isChecked()) {
                    filterTransactions("refer");
                }
                break;
        }
    }

    /**
     * Matches type exactly and case-sensitively, so every transaction needs a non-null type. "all"
     * always shows the full list. An empty match hides the list and shows noDataText, but leaves
     * the adapter's previous items in place.
     */
    public void filterTransactions(String type) {
        ArrayList<WithdrawalRequest> filteredList = new ArrayList<>();
        for (WithdrawalRequest transaction : transactions) {
            if (transaction.type.equals(type)) {
                filteredList.add(transaction);
            }
        }
        if(type.equals("all"))
        {
            noDataText.setVisibility(View.GONE);
            transactionList.setVisibility(View.VISIBLE);
            adapter.updateItems(transactions);
        }
        else if (filteredList.isEmpty())
        {
            noDataText.setVisibility(View.VISIBLE);
            transactionList.setVisibility(View.GONE);
        }
        else
        {
            noDataText.setVisibility(View.GONE);
            transactionList.setVisibility(View.VISIBLE);
            adapter.updateItems(filteredList);
        }
    }

    @Override
    public void w()
    {
        super.w() ;
        if(dialog!=null && dialog.isShowing())
        {
            dialog.dismiss();
        }
    }
    @Override
    public void A()
    {
        super.A() ;
        if(dialog!=null && dialog.isShowing())
        {
            dialog.dismiss();
        }
    }
}
