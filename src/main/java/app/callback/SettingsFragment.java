package app.callback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.system.ludo.AppController;
import com.system.ludo.R;

import app.callbacks.ActionRouter;
import app.core.AppUtils;
import app.data.UserProfile;

/**
 * Settings tab: the user's name and number and a logout button. The logout acknowledgement goes
 * to ActionRouter's default branch, which clears the session and returns to the login screen.
 */
public class SettingsFragment extends Fragment implements View.OnClickListener {

    public TextView nameText, numberText;
    public Button logoutButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        nameText = view.findViewById(R.id.tv_settingsName);
        numberText = view.findViewById(R.id.tv_settingsNumber);
        logoutButton = view.findViewById(R.id.btn_settingsLogout);

        nameText.setText(AppUtils.formatName(UserProfile.username));
        numberText.setText(UserProfile.number);

        logoutButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // kind 29 is not one of ActionRouter's named kinds, so the status response logs out
        ApiKeyRequest logoutRequest = new ApiKeyRequest(this, Request.Method.GET, "https://203.0.113.10/customer/status", null,
                new ActionRouter(29, this), new ResponseErrorHandler(3, this), 3);
        logoutRequest.setRetryPolicy(new DefaultRetryPolicy());
        AppController.getInstance().addToRequestQueue(logoutRequest);
    }
}
