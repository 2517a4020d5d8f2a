/*
 * Turns a click on a view into one of thirty actions of the Hyndai3 fragment, each a static method
 * on its Companion object. The integer fixed at construction picks the method on every click. That
 * method receives the fragment and the clicked view. Many views can share this class, each tied to
 * one action by its integer.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Hyndai3;

/**
 * Has no state besides its two final fields, so an instance can stay on a view for all its clicks
 * with nothing to reset.
 */
public final class Hyndai3ClickListener implements View.OnClickListener {
    // Selects which handler of the fragment runs on click.
    public final int id;
    /**
     * Passed as is to the selected Companion method, with no null check in this class.
     */
    public final Hyndai3 fragment;

    public Hyndai3ClickListener(Hyndai3 fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    /**
     * Each case returns straight after its call, so a click runs one action and never falls
     * through to the next case.
     */
    @Override
    public final void onClick(View v) {
        switch (this.id) {
            case 0:
                Hyndai3.Companion.togglePower(this.fragment, v);
                return;
            case 1:
                Hyndai3.Companion.pressMenuRight(this.fragment, v);
                return;
            case 2:
                Hyndai3.Companion.pressMenuUp(this.fragment, v);
                return;
            case 3:
                Hyndai3.Companion.pressMenuDown(this.fragment, v);
                return;
            case 4:
                Hyndai3.Companion.pressMenuOk(this.fragment, v);
                return;
            case 5:
                Hyndai3.Companion.toggleMute(this.fragment, v);
                return;
            case 6:
                Hyndai3.Companion.pressButtonAv(this.fragment, v);
                return;
            case 7:
                Hyndai3.Companion.pressChannelList(this.fragment, v);
                return;
            case 8:
                Hyndai3.Companion.pressGreen(this.fragment, v);
                return;
            case 9:
                Hyndai3.Companion.pressRed(this.fragment, v);
                return;
            case 10:
                Hyndai3.Companion.pressYellow(this.fragment, v);
                return;
            // Ids do not follow the handler names in groups: id 11 calls openMainActivity between
            // the colour handlers at 8 to 12, and pressMenuLeft is id 19, away from the other menu
            // directions at 1 to 4.
            case 11:
                Hyndai3.Companion.openMainActivity(this.fragment, v);
                return;
            case 12:
                Hyndai3.Companion.pressBlue(this.fragment, v);
                return;
            case 13:
                Hyndai3.Companion.toggleDialpadMenus(this.fragment, v);
                return;
            case 14:
                Hyndai3.Companion.pressChannelUp(this.fragment, v);
                return;
            case 15:
                Hyndai3.Companion.pressChannelDown(this.fragment, v);
                return;
            case 16:
                Hyndai3.Companion.pressVolumeUp(this.fragment, v);
                return;
            case 17:
                Hyndai3.Companion.pressVolumeDown(this.fragment, v);
                return;
            case 18:
                Hyndai3.Companion.pressMenu(this.fragment, v);
                return;
            case 19:
                Hyndai3.Companion.pressMenuLeft(this.fragment, v);
                return;
            // Ids 20 to 28 reach the digit handlers in order, with digit = id - 19, so id 23 runs
            // pressDigit4; digit 0 has no explicit case.
            case 20:
                Hyndai3.Companion.pressDigit1(this.fragment, v);
                return;
            case 21:
                Hyndai3.Companion.pressDigit2(this.fragment, v);
                return;
            case 22:
                Hyndai3.Companion.pressDigit3(this.fragment, v);
                return;
            case 23:
                Hyndai3.Companion.pressDigit4(this.fragment, v);
                return;
            case 24:
                Hyndai3.Companion.pressDigit5(this.fragment, v);
                return;
            case 25:
                Hyndai3.Companion.pressDigit6(this.fragment, v);
                return;
            case 26:
                Hyndai3.Companion.pressDigit7(this.fragment, v);
                return;
            case 27:
                Hyndai3.Companion.pressDigit8(this.fragment, v);
                return;
            case 28:
                Hyndai3.Companion.pressDigit9(this.fragment, v);
                return;
            // This handles 29 and every id not listed. For example, id 40 and id -5 both run
            // pressDigit0.
            default:
                Hyndai3.Companion.pressDigit0(this.fragment, v);
                return;
        }
    }
}
