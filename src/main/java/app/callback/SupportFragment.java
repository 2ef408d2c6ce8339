/*
 * Support tab that links out to contact and social accounts. onCreateView binds two cards and four
 * images and makes the fragment their click listener. onClick matches the clicked view's id and
 * checks that the matching app package is installed. It then opens a link through an ACTION_VIEW
 * intent or shows a long toast asking the user to install the app. onResume hides the host
 * activity's app bar, which HomeFragment shows again.
 */
package app.callback;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.core.AppUtils;
import app.data.AppConfig;

import com.system.ludo.HomeActivity;
import com.system.ludo.R;

public class SupportFragment
        extends Fragment
        implements View.OnClickListener
{
    /**
     * Inflated in onCreateView and returned to the fragment host.
     */
    public View rootView;

    public CardView whatsappCard, telegramCard;

    public ImageView facebookImage, instagramImage, youtubeImage, telegramImage;

    @Override

    public final void onResume()
    {
        // The host must be a HomeActivity, or the cast that hides the app bar fails.
        super.onResume();
        ((HomeActivity) this.getActivity()).appBar.setVisibility(View.GONE);
    }

    /**
     * The system picks the handler for the URI; if no app can open it, startActivity throws
     * ActivityNotFoundException.
     */
    public final void openAppLink(String paramString)
    {
        Intent localIntent1 = new Intent(Intent.ACTION_VIEW);
        localIntent1.setData(Uri.parse(paramString));
        startActivity(localIntent1);
    }

    @Override
    public void onClick(View paramView)
    {
        // Each branch opens its link only when the package is installed. A view with any other id
        // matches no branch, and the click does nothing.
        if(paramView.getId() == R.id.whatsappCard)
        {
            // The chat link joins a fixed dialing prefix with the number in AppConfig.whatsapp,
            // read at tap time.
            if (AppUtils.isAppInstalled(this.getContext(), "com.whatsapp"))

            {
                String str = "https://api.whatsapp.com/send?phone=+91" + AppConfig.whatsapp;

                openAppLink(str);

            } else {

                Toast.makeText(this.getContext(), "Please install whatsapp", Toast.LENGTH_LONG).show();
            }

        }

        else if(paramView.getId() == R.id.telegramCard)
        {
            // The card uses the handle from AppConfig, while the image further down opens a fixed
            // account; both check the same package.
            if (AppUtils.isAppInstalled(this.getContext(), "org.telegram.messenger")) {

                String str = "https://telegram.me/" + AppConfig.telegram;

                openAppLink(str);

            } else {
                Toast.makeText(this.getContext(), "Please install telegram", Toast.LENGTH_LONG).show();
            }
        }

        else if(paramView.getId() == R.id.imgView_instagram)
        {
            if (AppUtils.isAppInstalled(this.getContext(), "com.instagram.android"))

            {
                String str = "https://instagram.com/exampleaccount";

                openAppLink(str);

            } else {

                Toast.makeText(this.getContext(), "Please install instagram", Toast.LENGTH_LONG).show();
            }
        }

        else if(paramView.getId() == R.id.imgView_youtube)
        {
            if (AppUtils.isAppInstalled(this.getContext(), "com.google.android.youtube")) {

                String str = "https://www.youtube.com/@exampleaccount/";

                openAppLink(str);

            } else {
                Toast.makeText(this.getContext(), "Please install youtube", Toast.LENGTH_LONG).show();
            }
        }

        else if(paramView.getId() == R.id.imgView_telegram)
        {
            if (AppUtils.isAppInstalled(this.getContext(), "org.telegram.messenger"))

            {
                String str = "https://telegram.me/exampleaccount";

                openAppLink(str);

            } else {

                Toast.makeText(this.getContext(), "Please install telegram", Toast.LENGTH_LONG).show();
            }

        }

        else if(paramView.getId() == R.id.imgView_faceBook)
            {
            if (AppUtils.isAppInstalled(this.getContext(), "com.facebook.katana")) {

                String str = "https://www.facebook.com/profile.php?id=100000000000000";

                openAppLink(str);

            } else {
                Toast.makeText(this.getContext(), "Please install facebook", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment host attaches the returned view itself.
        this.rootView = paramLayoutInflater.inflate(R.layout.activity_support, paramViewGroup, false);

        this.whatsappCard = this.rootView.findViewById(R.id.whatsappCard);
        this.telegramCard = this.rootView.findViewById(R.id.telegramCard);
        this.facebookImage = this.rootView.findViewById(R.id.imgView_faceBook);
        this.instagramImage = this.rootView.findViewById(R.id.imgView_instagram);
        this.telegramImage = this.rootView.findViewById(R.id.imgView_telegram);
        this.youtubeImage = this.rootView.findViewById(R.id.imgView_youtube);

        // All six views share this fragment as their listener, so onClick tells them apart by id.
        this.whatsappCard.setOnClickListener(this);
        this.telegramCard.setOnClickListener(this);
        this.youtubeImage.setOnClickListener(this);
        this.telegramImage.setOnClickListener(this);
        this.instagramImage.setOnClickListener(this);
        this.facebookImage.setOnClickListener(this);

        return this.rootView;
    }


}
