/*
 * Turns a click on a view into one of thirty actions on the Funai2 fragment, each reached through
 * a static method of its Companion object. The integer given at construction is fixed. On each
 * click it picks the Companion method, which receives the fragment and the clicked view. Many
 * views can share this class, each bound to its own action by its integer.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Funai2;

/**
 * Holds only its two final fields, so an instance may stay set on a view for its whole life with
 * no reset between clicks.
 */
public final class Funai2ClickListener implements View.OnClickListener {
    // Selects which handler of the fragment runs on click.
    public final int id;
    /**
     * Handed as is to the chosen Companion method; this class makes no null check on it.
     */
    public final Funai2 fragment;

    public Funai2ClickListener(Funai2 fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    /**
     * Each case returns right after its one call, so a click never runs a second handler by
     * falling through.
     */
    @Override
    public final void onClick(View v) {
        switch (this.id) {
            case 0:
                Funai2.Companion.togglePower(this.fragment, v);
                return;
            case 1:
                Funai2.Companion.pressMenuRight(this.fragment, v);
                return;
            case 2:
                Funai2.Companion.pressMenuUp(this.fragment, v);
                return;
            case 3:
                Funai2.Companion.pressMenuDown(this.fragment, v);
                return;
            case 4:
                Funai2.Companion.pressMenuOk(this.fragment, v);
                return;
            case 5:
                Funai2.Companion.toggleMute(this.fragment, v);
                return;
            case 6:
                Funai2.Companion.pressButtonAv(this.fragment, v);
                return;
            case 7:
                Funai2.Companion.pressChannelList(this.fragment, v);
                return;
            case 8:
                Funai2.Companion.pressGreen(this.fragment, v);
                return;
            case 9:
                Funai2.Companion.pressRed(this.fragment, v);
                return;
            case 10:
                Funai2.Companion.pressYellow(this.fragment, v);
                return;
            // The ids are not grouped by name: id 11 calls openMainActivity between the colour
            // handlers at 8 to 12, and pressMenuLeft is id 19, apart from the other menu
            // directions at 1 to 4.
            case 11:
                Funai2.Companion.openMainActivity(this.fragment, v);
                return;
            case 12:
                Funai2.Companion.pressBlue(this.fragment, v);
                return;
            case 13:
                Funai2.Companion.toggleDialpadMenus(this.fragment, v);
                return;
            case 14:
                Funai2.Companion.pressChannelUp(this.fragment, v);
                return;
            case 15:
                Funai2.Companion.pressChannelDown(this.fragment, v);
                return;
            case 16:
                Funai2.Companion.pressVolumeUp(this.fragment, v);
                return;
            case 17:
                Funai2.Companion.pressVolumeDown(this.fragment, v);
                return;
            case 18:
                Funai2.Companion.pressMenu(this.fragment, v);
                return;
            case 19:
                Funai2.Companion.pressMenuLeft(this.fragment, v);
                return;
            // Ids 20 to 28 call the digit handlers in order, with digit = id - 19, so id 24 runs
            // pressDigit5; digit 0 has no case of its own.
            case 20:
                Funai2.Companion.pressDigit1(this.fragment, v);
                return;
            case 21:
                Funai2.Companion.pressDigit2(this.fragment, v);
                return;
            case 22:
                Funai2.Companion.pressDigit3(this.fragment, v);
                return;
            case 23:
                Funai2.Companion.pressDigit4(this.fragment, v);
                return;
            case 24:
                Funai2.Companion.pressDigit5(this.fragment, v);
                return;
            case 25:
                Funai2.Companion.pressDigit6(this.fragment, v);
                return;
            case 26:
                Funai2.Companion.pressDigit7(this.fragment, v);
                return;
            case 27:
                Funai2.Companion.pressDigit8(this.fragment, v);
                return;
            case 28:
                Funai2.Companion.pressDigit9(this.fragment, v);
                return;
            // This runs for 29 and for any other unlisted value. For example, id 31 and id -2 both
            // run pressDigit0.
            default:
                Funai2.Companion.pressDigit0(this.fragment, v);
                return;
        }
    }
}
