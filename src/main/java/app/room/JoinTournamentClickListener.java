/*
 * Decides what a tap on a tournament card does, checking in a fixed order. A running game (a
 * non-empty ActiveGame.players) shows the adapter's running dialog. Otherwise an entry fee above
 * the balance snapshot gives a toast in coin mode or an insufficient-balance dialog. Otherwise, if
 * the required game app is installed, it POSTs a join request with the session token, and if it is
 * not installed it shows a not-installed dialog. The dialogs are stored on the TournamentAdapter
 * so InsufficientBalanceClickListener can dismiss them.
 */
package app.room;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.system.ludo.AppController;
import com.system.ludo.R;

import app.callback.ApiResponseHandler;
import app.callback.DialogCancelListener;
import app.core.AppUtils;
import app.data.ActiveGame;
import app.data.PaymentRecord;

import dialog.ProgressDialog2;

import session.SessionManager;

import app.config.AppFlags;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import org.json.JSONException;
import org.json.JSONObject;

import handlers.SuccessListener;

public final class JoinTournamentClickListener implements View.OnClickListener
    {
        public final TournamentAdapter adapter;
        public final PaymentRecord item;
        /**
         * Balance plus the controller's amount, captured when the row was bound; the fee check
         * uses this value, not a fresh one.
         */
        public final double balance;


        public JoinTournamentClickListener(TournamentAdapter adapter, PaymentRecord item, double bal)
        {
            this.adapter = adapter;
            this.item = item;
            this.balance = bal;
        }

        @Override
        public final void onClick(View v)
        {
            // Checked first, so a player already in a game never reaches the balance or install
            // checks.
            if (ActiveGame.players != null && ActiveGame.players.size() > 0)
            {
                TournamentAdapter.showRunningDialog(adapter);
            }
            else if (item.amount > balance) {
                if (AppFlags.coinMode) {
                    Toast.makeText(adapter.context, "Insufficient coin for play", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    adapter.insufficientDialog = new Dialog(adapter.context, R.style.dialog);
                    adapter.insufficientDialog.setContentView(R.layout.dialog_insufficient_balance);
                    adapter.insufficientDialog.setCancelable(true);
                    TextView btnGotIt = adapter.insufficientDialog.findViewById(R.id.btn_gotIt);
                    TextView btnAddToWallet = adapter.insufficientDialog.findViewById(R.id.btn_addToWallet);
                    btnAddToWallet.setOnClickListener(new InsufficientBalanceClickListener(this, 0));
                    btnGotIt.setOnClickListener(new InsufficientBalanceClickListener(this, 1));
                    adapter.insufficientDialog.show();
                }
            } else
            {
                boolean isInstalledLudoKing = AppUtils.isAppInstalled(adapter.context, "com.ludo.king");
                Context context = adapter.context;

                if (isInstalledLudoKing)
                {
                    // Kept in the adapter's progressDialog field, the same field
                    // GameResponseListener dismisses.
                    adapter.progressDialog = new ProgressDialog2(context);
                    adapter.progressDialog.show();

                    final String tId = item.id;
                    Context applicationContext = context.getApplicationContext();

                    SessionManager sessionManager = SessionManager.getInstance(applicationContext);
                    String authToken = sessionManager.getString("unique_token");
                    String url = "https://203.0.113.10/customer/play/tournament";
                    JSONObject jsonObject = new JSONObject();
                    try
                    {
                        // The body pairs the tournament id derived from the adapter's game mode
                        // with this card's type id, item.id.
                        jsonObject.put("tournamentId", AppUtils.getTournamentId(adapter.gameMode));
                        jsonObject.put("typeId", tId);
                        Log.d("params", String.valueOf(jsonObject));
                    } catch (JSONException e)
                    {
                       throw new RuntimeException(e);
                    }

                    // Header variant 0 sends the token as the Authorization header;
                    // SuccessListener receives the adapter, code 22 and the type id, and
                    // ApiResponseHandler with code 3 sits in the error listener slot.
                    AuthorizedJsonRequest request = new AuthorizedJsonRequest(Request.Method.POST, url, jsonObject, new SuccessListener(adapter, 22, tId), new ApiResponseHandler(3, adapter), authToken, 0);
                    // Volley's default timeout and retry settings apply.
                    request.setRetryPolicy(new DefaultRetryPolicy());
                    AppController.getInstance().addToRequestQueue(request);
                    // Set as soon as the request is queued, before any response arrives, so it is
                    // true even if the join later fails.
                    SessionManager.getInstance(context).setTournamentJoined(true);
                }
                else
                {
                    adapter.notInstalledDialog = new Dialog(context, R.style.dialog);
                    adapter.notInstalledDialog.setContentView(R.layout.dialog_app_not_install);
                    // Back presses and outside taps do not close it; the close image (action 2)
                    // and the download button (action 3) both dismiss it through
                    // InsufficientBalanceClickListener.
                    adapter.notInstalledDialog.setCancelable(false);
                    ImageView closeImageView = adapter.notInstalledDialog.findViewById(R.id.close);
                    Button downloadButton = adapter.notInstalledDialog.findViewById(R.id.downlode);
                    closeImageView.setOnClickListener(new InsufficientBalanceClickListener(this, 2));
                    downloadButton.setOnClickListener(new InsufficientBalanceClickListener(this, 3));
                    adapter.notInstalledDialog.setOnCancelListener(new DialogCancelListener(3,this));
                    adapter.notInstalledDialog.show();
                }
            }
        }
    }
