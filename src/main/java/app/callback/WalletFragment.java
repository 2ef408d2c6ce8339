/*
 * Wallet screen, with balances on one tab and a filterable transaction list on another.
 * onCreateView binds the views and registers this fragment for chip clicks. It adds two tabs
 * handled by TabSwitchListener, wires the withdraw, add-balance, add-cash and KYC buttons to
 * WalletClickListener actions 0 to 3, and queues the wallet request. onResume refetches when
 * AppController.flag was set elsewhere, such as by DialogClickListener action 0, and redraws the
 * amounts from shared AppController and UserProfile fields. filterTransactions narrows the
 * transactions list by type into the adapter.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.UserProfile;
import app.data.WithdrawalRequest;
import app.room.CardListAdapter;
import session.SessionManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;
import com.system.ludo.AppController;
import com.system.ludo.HomeActivity;
import com.system.ludo.R;

import java.util.ArrayList;

public class WalletFragment extends Fragment implements View.OnClickListener {

    public Button withdrawButton;
    public TabLayout tabLayout;
    public RecyclerView transactionList;
    public RelativeLayout allBalanceLayout, transactionLayout;
    public TextView walletBalanceText, depositAmountText, winningAmountText, bonusAmountText, noDataText ,notPlayedText ;
    public Chip chipAll, chipRefund, chipWithdrawn, chipRewards, chipWinning, chipDeposit;
    /**
     * Final list shared with the adapter. filterTransactions only reads from it.
     */
    public final ArrayList<WithdrawalRequest> transactions = new ArrayList<>();
    public CardListAdapter adapter;
    public View recycleContainer ;
    public Button addBalanceButton ;
    public Button addCashButton ;

    /**
     * onPause and onDestroy dismiss this dialog when it is set and still showing.
     */
    public Dialog dialog ;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)  {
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

        tabLayout.addTab(tabLayout.newTab().setText("ALL BALANCES"));
        tabLayout.addTab(tabLayout.newTab().setText("TRANSACTION"));

        // Set up listener for tab selection
        tabLayout.addOnTabSelectedListener(new TabSwitchListener(2, this));

        // Withdraw

        withdrawButton.setOnClickListener(new WalletClickListener(this, 0));

        addBalanceButton.setOnClickListener(new WalletClickListener(this, 1));

        addCashButton.setOnClickListener(new WalletClickListener(this, 2));

        kycButton.setOnClickListener(new WalletClickListener(this, 3));

        // The request is only queued here. Its listeners run after this method has returned, so
        // the adapter set up below already exists.
        fetchWallet() ;

        transactionList.setLayoutManager(new LinearLayoutManager(requireContext())); // Always vertical
        // The adapter takes mode 2 here, while the history screen passes 1.
        adapter = new CardListAdapter(getContext(),transactions,2);
        transactionList.setAdapter(adapter);

        return view;
    }

    /**
     * Reads "unique_token" from the session, then queues the wallet request with no body.
     */
    public void fetchWallet()
    {

        SessionManager sessionManager = SessionManager.from(getContext());
        sessionManager.getString("unique_token");

        // The GET has a null body. The callbacks get this fragment with codes 1 and 2, and the
        // request mode is 6.
        ApiKeyRequest fetchWalletRequest = new ApiKeyRequest(this, Request.Method.GET, "https://203.0.113.10/customer/wallet", null, new ApiListener(1,this),new ResponseErrorHandler(2,this), 6);

        fetchWalletRequest.setRetryPolicy(new DefaultRetryPolicy());
        AppController.getInstance().addToRequestQueue(fetchWalletRequest);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResume() {
        super.onResume();

        // AppController.flag works as a shared one-shot signal. It is cleared before the refetch,
        // so each time it is set causes exactly one reload.
        if(AppController.flag)
        {
            AppController.flag = false ;
            fetchWallet() ;
        }
        ((HomeActivity) getActivity()).appBar.setVisibility(View.GONE);

        // Whole amounts drop the decimal part. Example: balance 150.0 plus amount 50.0 is 200.0,
        // and 200.0 % 1.0 is 0.0, so "200" is shown. With 150.5 instead, "200.5" is shown. The
        // total uses the sum, the deposit text uses balance and the winning text uses amount.
        if((AppController.balance + AppController.amount)%1.0 == 0.0)
        walletBalanceText.setText((int) (AppController.balance + AppController.amount)+"");
        else
        walletBalanceText.setText((AppController.balance + AppController.amount)+"");


        if(AppController.balance%1.0 == 0.0)
         depositAmountText.setText((int) AppController.balance+"");
        else
            depositAmountText.setText(AppController.balance+"");


        if(AppController.amount%1.0 == 0.0)
        winningAmountText.setText((int) AppController.amount+"");
        else
        winningAmountText.setText(AppController.amount+"");


        // Referral earning is shown through String.valueOf, without the whole-number trimming used
        // above.
        bonusAmountText.setText(String.valueOf(UserProfile.referralEarning));



    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        // Looking a view up by its own id returns the view itself, so the cast holds only because
        // just chips get this listener.
        Chip chip = v.findViewById(v.getId());
        String chipText = chip.getText().toString();

        switch (chipText)
        {
            case "ALL":
                // Each filter runs only if the chip is checked after the click. Unchecking a chip
                // leaves the list as it was.
                if (chip.isChecked()) {
                    filterTransactions("all");
                }
                break;
            // Labels map to different type strings: WINNING to "withdrawl", WITHDRAW to
            // "requested" and REWARDS to "refer". These must match the type values carried by each
            // WithdrawalRequest exactly.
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
     * For "all", the full list goes to the adapter and the loop's result is unused. For other
     * types, an empty result shows the no-data text and hides the list, while the adapter keeps
     * its earlier items. Otherwise only the matches are shown. Example: types deposit, refund,
     * deposit with "deposit" give two rows. Every entry needs a non-null type.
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
    public void onPause()
    {
        super.onPause() ;
        // The isShowing check makes dismissal a no-op when the dialog is already closed, so the
        // pause and destroy paths can both run.
        if(dialog!=null && dialog.isShowing())
        {
            dialog.dismiss();
        }
    }
    @Override
    public void onDestroy()
    {
        super.onDestroy() ;
        if(dialog!=null && dialog.isShowing())
        {
            dialog.dismiss();
        }
    }
}
