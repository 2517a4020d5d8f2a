/*
 * Sends a button tap to one of thirty static ElementUniversal methods, chosen by an index fixed
 * when the listener is made. The constructor stores the ElementUniversal target and the index. On
 * each click the switch picks a method and calls it with that target and the clicked View, then
 * returns. No other state is kept, so the listener's whole behaviour depends on those two fields,
 * and every index outside 0 to 28 ends in the channel-0 branch.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.ElementUniversal;

/**
 * Final and with no mutable state, so one instance can be attached to a single button and left
 * there without setup beyond construction.
 */
public final class ElementUniversalClicks implements View.OnClickListener {

    /**
     * Read on every click; because the field is final, a button's mapping cannot drift after the
     * listener is created.
     */
    public final int index;
    /**
     * The same ElementUniversal object is handed as the first argument to whichever static method
     * the index selects; no null check happens here.
     */
    public final ElementUniversal target;

    /**
     * The argument order is target first, index second; for example (u, 5) makes taps run the
     * case-5 branch on u.
     */
    public ElementUniversalClicks(ElementUniversal input, int fileCodeIndex)
    {
        this.index = fileCodeIndex;
        this.target = input;
    }

    /**
     * The clicked view is not inspected; it is only passed on, so attaching the same listener to a
     * different View changes nothing about which method runs.
     */
    @Override
    public final void onClick(View view)
    {
        // The return in each case stops the switch after one call, so a tap never triggers two
        // ElementUniversal methods.
        switch (this.index)
        {
            /*
                0  = togglePower
                1  = sendMenuRight
                2  = sendMenuUp
                3  = sendMenuDown
                4  = sendMenuOk
                5  = sendMute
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
                ElementUniversal.togglePower(this.target, view);
                return;
            case 1:
                ElementUniversal.sendMenuRight(this.target, view);
                return;
            case 2:
                ElementUniversal.sendMenuUp(this.target, view);
                return;
            case 3:
                ElementUniversal.sendMenuDown(this.target, view);
                return;
            case 4:
                ElementUniversal.sendMenuOk(this.target, view);
                return;
            case 5:
                ElementUniversal.sendMute(this.target, view);
                return;
            case 6:
                ElementUniversal.sendButtonAv(this.target, view);
                return;
            case 7:
                ElementUniversal.sendChannelList(this.target, view);
                return;
            case 8:
                ElementUniversal.sendGreen(this.target, view);
                return;
            case 9:
                ElementUniversal.sendRed(this.target, view);
                return;
            case 10:
                ElementUniversal.sendYellow(this.target, view);
                return;
            case 11:
                ElementUniversal.openMainActivity(this.target, view);
                return;
            case 12:
                ElementUniversal.sendBlue(this.target, view);
                return;
            case 13:
                ElementUniversal.toggleDialpadMenus(this.target, view);
                return;
            case 14:
                ElementUniversal.sendChannelUp(this.target, view);
                return;
            case 15:
                ElementUniversal.sendChannelDown(this.target, view);
                return;
            case 16:
                ElementUniversal.sendVolumeUp(this.target, view);
                return;
            case 17:
                ElementUniversal.sendVolumeDown(this.target, view);
                return;
            case 18:
                ElementUniversal.sendMenu(this.target, view);
                return;
            case 19:
                ElementUniversal.sendMenuLeft(this.target, view);
                return;
            case 20:
                ElementUniversal.sendChannel1(this.target, view);
                return;
            case 21:
                ElementUniversal.sendChannel2(this.target, view);
                return;
            case 22:
                ElementUniversal.sendChannel3(this.target, view);
                return;
            case 23:
                ElementUniversal.sendChannel4(this.target, view);
                return;
            case 24:
                ElementUniversal.sendChannel5(this.target, view);
                return;
            case 25:
                ElementUniversal.sendChannel6(this.target, view);
                return;
            case 26:
                ElementUniversal.sendChannel7(this.target, view);
                return;
            case 27:
                ElementUniversal.sendChannel8(this.target, view);
                return;
            case 28:
                ElementUniversal.sendChannel9(this.target, view);
                return;
            case 29:
            // Sharing this body with case 29 makes the switch total: an index of 30, 100 or -5
            // also calls sendChannel0, so a wrong index sends channel 0 instead of doing nothing.
            default:
                ElementUniversal.sendChannel0(this.target, view);
        }
    }
}
