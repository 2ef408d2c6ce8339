/*
 * Shows the user's game history as a card list that chips can filter. onCreateView inflates the
 * layout, binds the list to an adapter over the shared history list and starts the shimmer
 * placeholder. It then queues an authorized GET for the history, and both callbacks of that
 * request get this fragment. Chip clicks call filterHistory, which copies matching entries out of
 * history and either swaps them into the adapter or shows the no-data text.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ActionRouter;
import app.data.GameResult;
import app.data.UserProfile;
import app.kyc.KycSuccessListener;
import app.room.CardListAdapter;
import session.SessionManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.Chip;
import com.system.ludo.AppController;
import com.system.ludo.R;

import java.util.ArrayList;

public class HistoryFragment extends Fragment implements  View.OnClickListener {


    public Chip chipRunning, chipWinner, chipAll;
    public ShimmerFrameLayout shimmerLayout ;
    public RecyclerView historyList;
    public CardListAdapter adapter ;
    public TextView noDataText ;
    /**
     * Final, so the adapter built in onCreateView and filterHistory always work on the same list
     * object. filterHistory only reads from it.
     */
    public final ArrayList<GameResult> history = new ArrayList<>();
    public View rootView ;
    public TextView titleText ;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_history,container,false);

        ImageView back = rootView.findViewById(R.id.img_backButton);
        titleText = rootView.findViewById(R.id.tv_activityName) ;
        noDataText = rootView.findViewById(R.id.tv_noDataFound);
        historyList = rootView.findViewById(R.id.rv_history);

        chipAll = rootView.findViewById(R.id.chip_all);
        chipRunning = rootView.findViewById(R.id.chip_running);
        chipWinner = rootView.findViewById(R.id.chip_winner);
        shimmerLayout = rootView.findViewById(R.id.shimmerFrameLayout);

        shimmerLayout.startShimmer();

        historyList.setVisibility(View.VISIBLE);
        titleText.setText("History");
        historyList.setLayoutManager(new LinearLayoutManager(getContext()));



        // The adapter takes 1 as its mode here, while the wallet screen passes 2 to the same
        // adapter class.
        adapter = new CardListAdapter(getContext(),history,1);
        historyList.setAdapter(adapter);

        SessionManager sessionManager = SessionManager.from(getContext());
        // As on the wallet and withdraw screens, "unique_token" is read before the request is
        // queued.
        sessionManager.getString("unique_token");


        // The GET has a null body. Both callbacks get the code 26 and this fragment. Mode 1 adds
        // the same Authorization header that every other mode adds.
        AuthorizedRequest2 requestForm = new AuthorizedRequest2(this, Request.Method.GET, "https://203.0.113.10/customer/history", null,new KycSuccessListener(26,this), new ActionRouter(26,this),1);
        requestForm.setRetryPolicy(new DefaultRetryPolicy());
        AppController.getInstance().addToRequestQueue(requestForm);



        chipAll.setOnClickListener(this);
        chipRunning.setOnClickListener(this);
        chipWinner.setOnClickListener(this);
        return rootView;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onClick(View v) {
        // Looking a view up by its own id returns the view itself. The cast to Chip holds because
        // only chips are given this listener.
        Chip chip = v.findViewById(v.getId());
        String chipText = chip.getText().toString();

        // Matching is on the chip's shown text, so these labels must equal the layout's chip texts
        // exactly. Any other text does nothing.
        switch (chipText) {
            case "ALL":
                filterHistory("all");
                break ;

            case "RUNNING":
                filterHistory("running");
                break ;
            case "WINNER":
                // WINNER maps to "completed", which filterHistory treats as "the winner is this
                // user" rather than as a status.
                filterHistory("completed");

                break ;

        }
    }

    /**
     * For "all", the whole history goes to the adapter and the loop's result is not used. For
     * other types, an empty result hides the list and shows the no-data text, while the adapter
     * keeps its earlier items. Otherwise the matches are shown. Example: statuses running,
     * completed, running with type "running" show two rows.
     */
    public void filterHistory(String type) {
        ArrayList<GameResult> filteredList = new ArrayList<>();
        for (GameResult transaction : history) {

            if(type.equals("completed"))
            {
              // Needs a non-null winner on every entry, since equals is called on it.
              if(transaction.winner.equals(UserProfile.id))
              {
                  filteredList.add(transaction) ;

              }
            }
            else
            {
                // Status is compared with the raw type string, so "running" matches only entries
                // whose status is exactly "running".
                if (transaction.status.equals(type)) {
                    filteredList.add(transaction);
                }
            }

        }
        if(type.equals("all")) {
            adapter.updateItems(history);
            historyList.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
        }
        else if (filteredList.isEmpty()) {
            historyList.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
        }
        else
        {
            historyList.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
            adapter.updateItems(filteredList);
        }
    }



}
