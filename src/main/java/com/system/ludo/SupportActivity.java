/*
 * Support screen with two cards, each opening a fixed chat link through an ACTION_VIEW intent, but
 * only when AppUtils reports that app's package installed; otherwise a long toast asks the user to
 * install it. The activity itself is the click listener for both cards.
 */
package com.system.ludo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import app.core.AppUtils;

public class SupportActivity extends AppCompatActivity implements View.OnClickListener {

    public CardView whatsappCard, telegramCard;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);

        whatsappCard = findViewById(R.id.whatsappCard);
        telegramCard = findViewById(R.id.telegramCard);

        whatsappCard.setOnClickListener(this);
        telegramCard.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.whatsappCard) {
            // The link is opened only after the package check, so without the app the user gets
            // the toast instead of the intent.
            if (AppUtils.isAppInstalled(SupportActivity.this, "com.whatsapp")) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://api.whatsapp.com/send?phone=+910000000000"));
                startActivity(i);
            } else {
                Toast.makeText(SupportActivity.this, "Please install whatsapp", Toast.LENGTH_LONG).show();
            }
        } else if (view.getId() == R.id.telegramCard) {
            if (AppUtils.isAppInstalled(SupportActivity.this, "org.telegram.messenger")) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://telegram.me/example_channel"));
                startActivity(i);
            } else {
                Toast.makeText(SupportActivity.this, "Please install telegram", Toast.LENGTH_LONG).show();
            }
        }
    }
}
