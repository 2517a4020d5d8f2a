/*
 * Routes each button tap to one of thirty PioneerElite2 methods, picked by an index fixed at
 * construction. Unlike static dispatch, the switch calls instance methods directly on the stored
 * target, passing only the tapped View. The listener holds just the target and the index, so its
 * behaviour is settled once built, and any index the switch does not list is handled like 29 and
 * reaches pressDigit0.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.PioneerElite2;

/**
 * Final, with only the two final fields as state.
 */
public final class PioneerElite2Clicks implements View.OnClickListener {

    /**
     * Chosen once by the constructor and read on every tap to pick the instance method.
     */
    public final int index;
    /**
     * The object whose methods are invoked; since each call is made on it directly, a null target
     * throws NullPointerException on the first tap rather than at construction.
     */
    public final PioneerElite2 target;

    /**
     * The parameters share the field names, so the this. prefix is what sets the fields; without
     * it each parameter would be assigned to itself and the final fields would not compile.
     */
    public PioneerElite2Clicks(PioneerElite2 target, int index)
    {
        this.index = index;
        this.target = target;
    }

    /**
     * The view is not read here; it is the only argument passed to the chosen method.
     */
    @Override
    public final void onClick(View view)
    {
        // Each numbered case returns after one call, so exactly one PioneerElite2 method runs per
        // tap.
        switch (this.index)
        {
            /*
                0  = togglePower
                1  = pressMenuRight
                2  = pressMenuUp
                3  = pressMenuDown
                4  = pressMenuOk
                5  = toggleMute
                6  = pressAv
                7  = pressChannelList
                8  = pressGreen
                9  = pressRed
                10 = pressYellow
                11 = openMainActivity
                12 = pressBlue
                13 = toggleDialpadMenus
                14 = pressChannelUp
                15 = pressChannelDown
                16 = pressVolumeUp
                17 = pressVolumeDown
                18 = pressMenu
                19 = pressMenuLeft

                20 = pressDigit1
                21 = pressDigit2
                22 = pressDigit3
                23 = pressDigit4
                24 = pressDigit5
                25 = pressDigit6
                26 = pressDigit7
                27 = pressDigit8
                28 = pressDigit9
                29 = pressDigit0
             */
            case 0:
                this.target.togglePower(view);
                return;
            case 1:
                this.target.pressMenuRight(view);
                return;
            case 2:
                this.target.pressMenuUp(view);
                return;
            case 3:
                this.target.pressMenuDown(view);
                return;
            case 4:
                this.target.pressMenuOk(view);
                return;
            case 5:
                this.target.toggleMute(view);
                return;
            case 6:
                this.target.pressAv(view);
                return;
            case 7:
                this.target.pressChannelList(view);
                return;
            case 8:
                this.target.pressGreen(view);
                return;
            case 9:
                this.target.pressRed(view);
                return;
            case 10:
                this.target.pressYellow(view);
                return;
            case 11:
                this.target.openMainActivity(view);
                return;
            case 12:
                this.target.pressBlue(view);
                return;
            case 13:
                this.target.toggleDialpadMenus(view);
                return;
            case 14:
                this.target.pressChannelUp(view);
                return;
            case 15:
                this.target.pressChannelDown(view);
                return;
            case 16:
                this.target.pressVolumeUp(view);
                return;
            case 17:
                this.target.pressVolumeDown(view);
                return;
            case 18:
                this.target.pressMenu(view);
                return;
            case 19:
                this.target.pressMenuLeft(view);
                return;
            case 20:
                this.target.pressDigit1(view);
                return;
            case 21:
                this.target.pressDigit2(view);
                return;
            case 22:
                this.target.pressDigit3(view);
                return;
            case 23:
                this.target.pressDigit4(view);
                return;
            case 24:
                this.target.pressDigit5(view);
                return;
            case 25:
                this.target.pressDigit6(view);
                return;
            case 26:
                this.target.pressDigit7(view);
                return;
            case 27:
                this.target.pressDigit8(view);
                return;
            case 28:
                this.target.pressDigit9(view);
                return;
            case 29:
            // Case 29 shares its body with default, so any index outside 0 to 28, for example 30
            // or -4, calls pressDigit0.
            default:
                this.target.pressDigit0(view);
        }
    }
}
