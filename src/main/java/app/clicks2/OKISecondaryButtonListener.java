package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.OKI;

/**
 * Two-branch listener. Id 0 calls pressCh9, and any other value, not only 1, calls pressCh0.
 */
public final class OKISecondaryButtonListener implements View.OnClickListener {
    public final int buttonId;
    public final OKI activity;

    public OKISecondaryButtonListener(OKI oki, int i) {
        this.buttonId = i;
        this.activity = oki;
    }

    @Override
    public final void onClick(View view) {
        OKI oki = this.activity;
        switch (this.buttonId) {
            case 0:
                OKI.pressCh9(oki, view);
                return;
            default:
                OKI.pressCh0(oki, view);
                return;
        }
    }
}
