/*
 * Dispatches clicks on Insignia3 remote buttons to handler methods reached through Insignia3's
 * static Companion member. A listener holds the fragment and a button index chosen at
 * construction. On each click the switch picks one Companion method by that index and passes it
 * the fragment and the clicked View, because the Companion methods are not bound to a particular
 * fragment instance.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Insignia3;

public final class Insignia3ClickDispatcher implements View.OnClickListener {
    public final Insignia3 target;
    /**
     * Read on every click but never modified. With no range check, a wrong index silently picks
     * another button's action or the default.
     */
    public final int clickIndex;

    public Insignia3ClickDispatcher(Insignia3 target, int clickIndex) {
        this.target = target;
        this.clickIndex = clickIndex;
    }

    @Override
    public final void onClick(View v) {
    // Indices 0 to 19 map to the non-digit handlers, and 20 to 28 map to pressCh1 through pressCh9
    // in order, so digit d from 1 to 9 sits at index 19 + d; 24, for example, calls pressCh5.
    switch (clickIndex) {
            case 0 -> Insignia3.Companion.pressPower(target, v);
            case 1 -> Insignia3.Companion.pressMenuRight(target, v);
            case 2 -> Insignia3.Companion.pressMenuUp(target, v);
            case 3 -> Insignia3.Companion.pressMenuDown(target, v);
            case 4 -> Insignia3.Companion.pressMenuOk(target, v);
            case 5 -> Insignia3.Companion.pressMute(target, v);
            case 6 -> Insignia3.Companion.pressButtonAv(target, v);
            case 7 -> Insignia3.Companion.pressChannelList(target, v);
            case 8 -> Insignia3.Companion.pressGreen(target, v);
            case 9 -> Insignia3.Companion.pressRed(target, v);
            case 10 -> Insignia3.Companion.pressYellow(target, v);
            case 11 -> Insignia3.Companion.openMainActivity(target, v);
            case 12 -> Insignia3.Companion.pressBlue(target, v);
            case 13 -> Insignia3.Companion.toggleDialpadMenus(target, v);
            case 14 -> Insignia3.Companion.pressChannelUp(target, v);
            case 15 -> Insignia3.Companion.pressChannelDown(target, v);
            case 16 -> Insignia3.Companion.pressVolumeUp(target, v);
            case 17 -> Insignia3.Companion.pressVolumeDown(target, v);
            case 18 -> Insignia3.Companion.pressMenu(target, v);
            case 19 -> Insignia3.Companion.pressMenuLeft(target, v);
            case 20 -> Insignia3.Companion.pressCh1(target, v);
            case 21 -> Insignia3.Companion.pressCh2(target, v);
            case 22 -> Insignia3.Companion.pressCh3(target, v);
            case 23 -> Insignia3.Companion.pressCh4(target, v);
            case 24 -> Insignia3.Companion.pressCh5(target, v);
            case 25 -> Insignia3.Companion.pressCh6(target, v);
            case 26 -> Insignia3.Companion.pressCh7(target, v);
            case 27 -> Insignia3.Companion.pressCh8(target, v);
            case 28 -> Insignia3.Companion.pressCh9(target, v);
            // Any index not matched above, including 29 and negative values, ends here at
            // pressCh0.
            default -> Insignia3.Companion.pressCh0(target, v);
        }
    }
}
