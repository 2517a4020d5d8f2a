/*
 * Second SkyWorth dispatcher, passing the stored instance and the clicked View. Slot 0 calls
 * clickCh9, and every other slot calls clickCh0. Slot numbers here are unrelated to the primary
 * listener's, where 0 calls clickPower.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.SkyWorth;

public final class SkyWorthSecondaryButtonListener implements View.OnClickListener {
    public final int buttonId;
    public final SkyWorth activity;

    public SkyWorthSecondaryButtonListener(SkyWorth skyWorth, int i) {
        this.buttonId = i;
        this.activity = skyWorth;
    }

    @Override
    public final void onClick(View view) {
        SkyWorth skyWorth = this.activity;
        switch (this.buttonId) {
            case 0:
                SkyWorth.clickCh9(skyWorth, view);
                return;
            default:
                SkyWorth.clickCh0(skyWorth, view);
                return;
        }
    }
}
