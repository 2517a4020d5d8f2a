/*
 * Maps a remote-control button click to one of thirty static HitachiModel_2 methods, chosen by an
 * integer index. The constructor stores the target and the index. On every click the switch
 * selects a method by index and calls it with the target and the clicked View as arguments.
 * Indices 0 to 19 select the control methods and 20 to 29 the numbered channel methods; an index
 * the switch does not list is treated like 29 and reaches transmitChannel0.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.HitachiModel_2;

/**
 * Final, and keeps no state that changes, so the mapping chosen at construction holds for every
 * later click.
 */
public final class HitachiModel2Clicks implements View.OnClickListener {

    /**
     * Fixed when the listener is built; a button that should fire a different transmit method
     * needs a new listener.
     */
    public final int index;
    /**
     * Passed unchanged as the first argument of whichever HitachiModel_2 method is chosen; nothing
     * here rejects a null value.
     */
    public final HitachiModel_2 target;

    /**
     * The second parameter, named fileCodeIndex, is what becomes index; for example (h, 17) makes
     * each click take the case-17 branch on h.
     */
    public HitachiModel2Clicks(HitachiModel_2 input, int fileCodeIndex)
    {
        this.index = fileCodeIndex;
        this.target = input;
    }

    /**
     * The clicked view is only forwarded to the chosen method; onClick reads nothing from it
     * itself.
     */
    @Override
    public final void onClick(View view)
    {
        // Each numbered case ends with return, so no branch falls through into the next and only
        // one transmit method runs per click.
        switch (this.index)
        {
            /*
                0  = togglePower
                1  = transmitMenuRight
                2  = transmitMenuUp
                3  = transmitMenuDown
                4  = transmitMenuOk
                5  = toggleMute
                6  = transmitButtonAv
                7  = transmitChannelList
                8  = transmitGreen
                9  = transmitRed
                10 = transmitYellow
                11 = openMainActivity
                12 = transmitBlue
                13 = toggleDialpadMenus
                14 = transmitChannelUp
                15 = transmitChannelDown
                16 = transmitVolumeUp
                17 = transmitVolumeDown
                18 = transmitMenu
                19 = transmitMenuLeft

                20 = transmitChannel1
                21 = transmitChannel2
                22 = transmitChannel3
                23 = transmitChannel4
                24 = transmitChannel5
                25 = transmitChannel6
                26 = transmitChannel7
                27 = transmitChannel8
                28 = transmitChannel9
                29 = transmitChannel0
             */
            case 0:
                HitachiModel_2.togglePower(this.target, view);
                return;
            case 1:
                HitachiModel_2.transmitMenuRight(this.target, view);
                return;
            case 2:
                HitachiModel_2.transmitMenuUp(this.target, view);
                return;
            case 3:
                HitachiModel_2.transmitMenuDown(this.target, view);
                return;
            case 4:
                HitachiModel_2.transmitMenuOk(this.target, view);
                return;
            case 5:
                HitachiModel_2.toggleMute(this.target, view);
                return;
            case 6:
                HitachiModel_2.transmitButtonAv(this.target, view);
                return;
            case 7:
                HitachiModel_2.transmitChannelList(this.target, view);
                return;
            case 8:
                HitachiModel_2.transmitGreen(this.target, view);
                return;
            case 9:
                HitachiModel_2.transmitRed(this.target, view);
                return;
            case 10:
                HitachiModel_2.transmitYellow(this.target, view);
                return;
            case 11:
                HitachiModel_2.openMainActivity(this.target, view);
                return;
            case 12:
                HitachiModel_2.transmitBlue(this.target, view);
                return;
            case 13:
                HitachiModel_2.toggleDialpadMenus(this.target, view);
                return;
            case 14:
                HitachiModel_2.transmitChannelUp(this.target, view);
                return;
            case 15:
                HitachiModel_2.transmitChannelDown(this.target, view);
                return;
            case 16:
                HitachiModel_2.transmitVolumeUp(this.target, view);
                return;
            case 17:
                HitachiModel_2.transmitVolumeDown(this.target, view);
                return;
            case 18:
                HitachiModel_2.transmitMenu(this.target, view);
                return;
            case 19:
                HitachiModel_2.transmitMenuLeft(this.target, view);
                return;
            case 20:
                HitachiModel_2.transmitChannel1(this.target, view);
                return;
            case 21:
                HitachiModel_2.transmitChannel2(this.target, view);
                return;
            case 22:
                HitachiModel_2.transmitChannel3(this.target, view);
                return;
            case 23:
                HitachiModel_2.transmitChannel4(this.target, view);
                return;
            case 24:
                HitachiModel_2.transmitChannel5(this.target, view);
                return;
            case 25:
                HitachiModel_2.transmitChannel6(this.target, view);
                return;
            case 26:
                HitachiModel_2.transmitChannel7(this.target, view);
                return;
            case 27:
                HitachiModel_2.transmitChannel8(this.target, view);
                return;
            case 28:
                HitachiModel_2.transmitChannel9(this.target, view);
                return;
            case 29:
            // Because default shares case 29's body, the switch always calls some method: index 29
            // and any index not listed above, such as 40 or -2, run transmitChannel0.
            default:
                HitachiModel_2.transmitChannel0(this.target, view);
        }
    }
}
