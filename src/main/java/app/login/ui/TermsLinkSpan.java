/*
 * Turns a span of login-screen text into a link that opens the privacy page or the terms page
 * through an ACTION_VIEW intent, handled by whichever app takes web links. Both link types draw
 * with the default link styling but no underline.
 */
package app.login.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.system.ludo.login.LoginActivity;

public final class TermsLinkSpan extends ClickableSpan {
    // 0 opens the privacy page, any other value opens the terms page.
    public final int linkType;
    public final LoginActivity activity;

    public TermsLinkSpan(LoginActivity activity, int linkType) {
        this.linkType = linkType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.linkType;
        // The login activity is the context that starts the view intent.
        Context ctx = this.activity;
        switch (i) {
            case 0:
                ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.gameapp.example/privacy")));
                return;
            default:
                ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.gameapp.example/terms")));
                return;
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // Both branches match: super applies the link colour and underline, then the underline is
        // turned off; calling super afterwards would turn it back on.
        switch (this.linkType) {
            case 0:
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                return;
            default:
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                return;
        }
    }
}
