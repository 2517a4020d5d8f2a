/*
 * Forwards each button click to one of thirty static PioneerElite1 methods, selected by an index
 * given to the constructor. The listener keeps only that index and a PioneerElite1 target. onClick
 * switches on the index and calls the chosen method with the target and the clicked View, then
 * returns. Indices 20 to 29 reach the numbered channel methods, and the default branch catches
 * every index not listed, so each possible int value calls exactly one method.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.PioneerElite1;

/**
 * Final, and its only state is the two final fields set by the constructor.
 */
public final class PioneerElite1Clicks  implements View.OnClickListener {

    /**
     * Read by the switch on every click; because it is final, a button's action is settled once
     * the listener exists.
     */
    public final int index;
    /**
     * The PioneerElite1 object every static call receives first; the constructor stores whatever
     * it is given, null included.
     */
    public final PioneerElite1 target;

    /**
     * Target first, index second; for example (p, 14) makes each click take the case-14 branch on
     * p.
     */
    public PioneerElite1Clicks(PioneerElite1 input, int fileCodeIndex)
    {
        this.index = fileCodeIndex;
        this.target = input;
    }

    /**
     * The view is not looked at here; it is only forwarded to the selected method.
     */
    @Override
    public final void onClick(View view)
    {
        // Each case returns straight after its call, so no branch falls through and only one
        // PioneerElite1 method runs per click.
        switch (this.index)
        {
            /*
                0  = togglePower
                1  = sendMenuRight
                2  = sendMenuUp
                3  = sendMenuDown
                4  = sendMenuOk
                5  = toggleMute
                6  = sendButtonAv
                7  = sendChannelList
                8  = sendGreen
                9  = sendRed
                10 = sendYellow
                11 = openMainActivity
                12 = sendBlue
                13 = toggleDialpadMenus
                14 = sendChannelUp
                15 = sendChannelDown
                16 = sendVolumeUp
                17 = sendVolumeDown
                18 = sendMenu
                19 = sendMenuLeft

                20 = sendChannel1
                21 = sendChannel2
                22 = sendChannel3
                23 = sendChannel4
                24 = sendChannel5
                25 = sendChannel6
                26 = sendChannel7
                27 = sendChannel8
                28 = sendChannel9
                29 = sendChannel0
             */
            case 0:
                PioneerElite1.togglePower(this.target, view);
                return;
            case 1:
                PioneerElite1.sendMenuRight(this.target, view);
                return;
            case 2:
                PioneerElite1.sendMenuUp(this.target, view);
                return;
            case 3:
                PioneerElite1.sendMenuDown(this.target, view);
                return;
            case 4:
                PioneerElite1.sendMenuOk(this.target, view);
                return;
            case 5:
                PioneerElite1.toggleMute(this.target, view);
                return;
            case 6:
                PioneerElite1.sendButtonAv(this.target, view);
                return;
            case 7:
                PioneerElite1.sendChannelList(this.target, view);
                return;
            case 8:
                PioneerElite1.sendGreen(this.target, view);
                return;
            case 9:
                PioneerElite1.sendRed(this.target, view);
                return;
            case 10:
                PioneerElite1.sendYellow(this.target, view);
                return;
            case 11:
                PioneerElite1.openMainActivity(this.target, view);
                return;
            case 12:
                PioneerElite1.sendBlue(this.target, view);
                return;
            case 13:
                PioneerElite1.toggleDialpadMenus(this.target, view);
                return;
            case 14:
                PioneerElite1.sendChannelUp(this.target, view);
                return;
            case 15:
                PioneerElite1.sendChannelDown(this.target, view);
                return;
            case 16:
                PioneerElite1.sendVolumeUp(this.target, view);
                return;
            case 17:
                PioneerElite1.sendVolumeDown(this.target, view);
                return;
            case 18:
                PioneerElite1.sendMenu(this.target, view);
                return;
            case 19:
                PioneerElite1.sendMenuLeft(this.target, view);
                return;
            case 20:
                PioneerElite1.sendChannel1(this.target, view);
                return;
            case 21:
                PioneerElite1.sendChannel2(this.target, view);
                return;
            case 22:
                PioneerElite1.sendChannel3(this.target, view);
                return;
            case 23:
                PioneerElite1.sendChannel4(this.target, view);
                return;
            case 24:
                PioneerElite1.sendChannel5(this.target, view);
                return;
            case 25:
                PioneerElite1.sendChannel6(this.target, view);
                return;
            case 26:
                PioneerElite1.sendChannel7(this.target, view);
                return;
            case 27:
                PioneerElite1.sendChannel8(this.target, view);
                return;
            case 28:
                PioneerElite1.sendChannel9(this.target, view);
                return;
            case 29:
            // Sharing this body with case 29 means an unexpected index, say 35 or -1, also runs
            // sendChannel0 instead of leaving the click unhandled.
            default:
                PioneerElite1.sendChannel0(this.target, view);
        }
    }
}
