/*
 * Sends each click from a BlaupunktTV remote button to the static BlaupunktTV handler that matches
 * a slot number set at construction. The handlers take the stored BlaupunktTV instance and the
 * clicked View. onClick itself only chooses which one to call and keeps no state between clicks.
 * Slots 0 to 28 have their own cases, and any other value falls through to the default, which
 * calls onCh8Click. onCh9Click and onCh0Click are reached through
 * BlaupunktTVSecondaryButtonListener, under a separate numbering.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.BlaupunktTV;

public final class BlaupunktTVPrimaryButtonListener implements View.OnClickListener {
    /**
     * Final, so a listener is tied to one handler for its lifetime. The same number selects a
     * different handler in the secondary listener.
     */
    public final int buttonId;
    /**
     * Instance passed to every handler. The listener keeps it reachable while the listener itself
     * is referenced.
     */
    public final BlaupunktTV activity;

    /**
     * Accepts any int. Nothing checks that the slot lies in 0 to 28.
     */
    public BlaupunktTVPrimaryButtonListener(BlaupunktTV blaupunktTV, int i) {
        this.buttonId = i;
        this.activity = blaupunktTV;
    }

    @Override
    public final void onClick(View view) {
        BlaupunktTV blaupunktTV = this.activity;
        // Each case returns after a single call, so one click triggers one handler. For example,
        // slot 11 calls onHomeClick and slot 22 calls onCh1Click.
        switch (this.buttonId) {
            case 0:
                BlaupunktTV.onPowerClick(blaupunktTV, view);
                return;
            case 1:
                BlaupunktTV.onMenuUpClick(blaupunktTV, view);
                return;
            case 2:
                BlaupunktTV.onMenuDownClick(blaupunktTV, view);
                return;
            case 3:
                BlaupunktTV.onMenuOkClick(blaupunktTV, view);
                return;
            case 4:
                BlaupunktTV.onMuteClick(blaupunktTV, view);
                return;
            case 5:
                BlaupunktTV.onAvClick(blaupunktTV, view);
                return;
            case 6:
                BlaupunktTV.onIndexClick(blaupunktTV, view);
                return;
            case 7:
                BlaupunktTV.onChannelListClick(blaupunktTV, view);
                return;
            case 8:
                BlaupunktTV.onGreenClick(blaupunktTV, view);
                return;
            case 9:
                BlaupunktTV.onRedClick(blaupunktTV, view);
                return;
            case 10:
                BlaupunktTV.onYellowClick(blaupunktTV, view);
                return;
            case 11:
                BlaupunktTV.onHomeClick(blaupunktTV, view);
                return;
            case 12:
                BlaupunktTV.onBlueClick(blaupunktTV, view);
                return;
            case 13:
                BlaupunktTV.onAppsClick(blaupunktTV, view);
                return;
            case 14:
                BlaupunktTV.onDialpadToggleClick(blaupunktTV, view);
                return;
            case 15:
                BlaupunktTV.onChannelUpClick(blaupunktTV, view);
                return;
            case 16:
                BlaupunktTV.onChannelDownClick(blaupunktTV, view);
                return;
            case 17:
                BlaupunktTV.onVolumeUpClick(blaupunktTV, view);
                return;
            case 18:
                BlaupunktTV.onVolumeDownClick(blaupunktTV, view);
                return;
            case 19:
                BlaupunktTV.onMenuClick(blaupunktTV, view);
                return;
            case 20:
                BlaupunktTV.onMenuLeftClick(blaupunktTV, view);
                return;
            case 21:
                BlaupunktTV.onMenuRightClick(blaupunktTV, view);
                return;
            case 22:
                BlaupunktTV.onCh1Click(blaupunktTV, view);
                return;
            case 23:
                BlaupunktTV.onCh2Click(blaupunktTV, view);
                return;
            case 24:
                BlaupunktTV.onCh3Click(blaupunktTV, view);
                return;
            case 25:
                BlaupunktTV.onCh4Click(blaupunktTV, view);
                return;
            case 26:
                BlaupunktTV.onCh5Click(blaupunktTV, view);
                return;
            case 27:
                BlaupunktTV.onCh6Click(blaupunktTV, view);
                return;
            case 28:
                BlaupunktTV.onCh7Click(blaupunktTV, view);
                return;
            // Slot 29 and every value outside 0 to 28, such as 50 or -1, land here and call
            // onCh8Click.
            default:
                BlaupunktTV.onCh8Click(blaupunktTV, view);
                return;
        }
    }
}
