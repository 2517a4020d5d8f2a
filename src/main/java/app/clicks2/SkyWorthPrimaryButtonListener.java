/*
 * Turns a click on a SkyWorth remote button into a call to one static SkyWorth handler, picked by
 * a slot number set at construction. The handler receives the stored SkyWorth instance and the
 * clicked View. onClick adds no logic beyond the choice and keeps no state. Slots 0 to 28 have
 * their own cases, and every other value falls to the default, which calls clickCh8. clickCh9 and
 * clickCh0 are reached through SkyWorthSecondaryButtonListener, with its own numbering.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.SkyWorth;

public final class SkyWorthPrimaryButtonListener implements View.OnClickListener {
    /**
     * Final slot number. Values outside 0 to 28 are not rejected.
     */
    public final int buttonId;
    /**
     * SkyWorth instance forwarded as the first argument of each handler.
     */
    public final SkyWorth activity;

    /**
     * Stores the slot and instance as given, so any int is accepted.
     */
    public SkyWorthPrimaryButtonListener(SkyWorth skyWorth, int i) {
        this.buttonId = i;
        this.activity = skyWorth;
    }

    @Override
    public final void onClick(View view) {
        SkyWorth skyWorth = this.activity;
        // Each case makes one call and returns, so exactly one handler runs per click. For
        // example, slot 17 calls clickVolumeUpHold and slot 25 calls clickCh4.
        switch (this.buttonId) {
            case 0:
                SkyWorth.clickPower(skyWorth, view);
                return;
            case 1:
                SkyWorth.clickMenuUp(skyWorth, view);
                return;
            case 2:
                SkyWorth.clickMenuDown(skyWorth, view);
                return;
            case 3:
                SkyWorth.clickMenuOk(skyWorth, view);
                return;
            case 4:
                SkyWorth.clickMute(skyWorth, view);
                return;
            case 5:
                SkyWorth.clickButtonAV(skyWorth, view);
                return;
            case 6:
                SkyWorth.clickIndex(skyWorth, view);
                return;
            case 7:
                SkyWorth.clickChannelList(skyWorth, view);
                return;
            case 8:
                SkyWorth.clickGreen(skyWorth, view);
                return;
            case 9:
                SkyWorth.clickRed(skyWorth, view);
                return;
            case 10:
                SkyWorth.clickYellow(skyWorth, view);
                return;
            case 11:
                SkyWorth.openMainActivity(skyWorth, view);
                return;
            case 12:
                SkyWorth.clickBlue(skyWorth, view);
                return;
            case 13:
                SkyWorth.clickApps(skyWorth, view);
                return;
            case 14:
                SkyWorth.toggleDialpadMenus(skyWorth, view);
                return;
            case 15:
                SkyWorth.clickChannelUp(skyWorth, view);
                return;
            case 16:
                SkyWorth.clickChannelDown(skyWorth, view);
                return;
            case 17:
                SkyWorth.clickVolumeUpHold(skyWorth, view);
                return;
            case 18:
                SkyWorth.clickVolumeDownHold(skyWorth, view);
                return;
            case 19:
                SkyWorth.clickMenu(skyWorth, view);
                return;
            case 20:
                SkyWorth.clickMenuLeft(skyWorth, view);
                return;
            case 21:
                SkyWorth.clickMenuRight(skyWorth, view);
                return;
            case 22:
                SkyWorth.clickCh1(skyWorth, view);
                return;
            case 23:
                SkyWorth.clickCh2(skyWorth, view);
                return;
            case 24:
                SkyWorth.clickCh3(skyWorth, view);
                return;
            case 25:
                SkyWorth.clickCh4(skyWorth, view);
                return;
            case 26:
                SkyWorth.clickCh5(skyWorth, view);
                return;
            case 27:
                SkyWorth.clickCh6(skyWorth, view);
                return;
            case 28:
                SkyWorth.clickCh7(skyWorth, view);
                return;
            // Reached for slot 29 and for any unexpected number, such as 60 or -1, so a wrong slot
            // still fires clickCh8.
            default:
                SkyWorth.clickCh8(skyWorth, view);
                return;
        }
    }
}
