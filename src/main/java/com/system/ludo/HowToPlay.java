/*
 * Shows the playing steps as one block of text, with a back button that closes the screen. The six
 * base steps always appear; when the from extra is 3, a paragraph on creating and joining bets is
 * put in front of them.
 */
package com.system.ludo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * How-to-play screen. The "from" extra is 1 from the battle card and 3 from the create-room card;
 * the create-room entry adds the steps of a bet.
 */
public class HowToPlay extends AppCompatActivity implements View.OnClickListener {

    public ImageView backButton;
    public TextView howToPlayText;
    public int from;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_play);
        // A missing extra counts as 1, and every value other than 3 shows only the base steps.
        from = getIntent().getIntExtra("from", 1);

        backButton = findViewById(R.id.img_howToPlayBack);
        howToPlayText = findViewById(R.id.tv_howToPlayText);

        String steps = "1. Add balance to your wallet.\n\n"
                + "2. Join a battle at the entry amount you like, or create or join a bet.\n\n"
                + "3. When an opponent joins, copy the room code shown on the room screen.\n\n"
                + "4. Open the Ludo game app, choose Play with Friends, then Join, and enter the room code.\n\n"
                + "5. Play the game. When it ends, mark the result: Won with a screenshot of the result, Lost, or Cancel.\n\n"
                + "6. The winner's prize is added to the winning balance, which can be withdrawn.";
        // Prepending keeps the bet paragraph above the numbered steps.
        if (from == 3) {
            steps = "Create a bet: tap Create Bet and enter the amount. Your bet is listed under ALL Challenges "
                    + "for other players to join. To join a bet of another player, tap its Play button.\n\n" + steps;
        }
        howToPlayText.setText(steps);

        // The activity is its own click listener and only the back button uses it, so onClick
        // finishes without checking which view was tapped.
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
