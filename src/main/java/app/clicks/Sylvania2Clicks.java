/*
 * Connects thirty remote-control buttons to static Sylvania2 methods, one per index, through a
 * single listener class. Each listener keeps a Sylvania2 target and a fixed index. On a click the
 * switch chooses a method by index and calls it with the target and the clicked View, then
 * returns. Indices 20 to 29 reach the numbered channel methods, and any index the switch does not
 * list runs the same channel-0 call as index 29.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Sylvania2;

/**
 * Final, and its two final fields are its only state, so a listener never changes after
 * construction.
 */
public final class Sylvania2Clicks implements View.OnClickListener {

    /**
     * Read by the switch on every click; changing a button's action means creating a new listener
     * with another index.
     */
    public final int index;
    /**
     * The Sylvania2 object passed first to every static call; it is kept exactly as given, with no
     * null check.
     */
    public final Sylvania2 target;

    /**
     * The second parameter becomes index; for example (s, 18) makes each click take the case-18
     * branch on s.
     */
    public Sylvania2Clicks(Sylvania2 input, int fileCodeIndex)
    {
        this.index = fileCodeIndex;
        this.target = input;
    }

    /**
     * The clicked view is not inspected here; onClick only hands it on.
     */
    @Override
    public final void onClick(View view)
    {
        // Each numbered case returns after its single call, so no branch falls into the next and
        // one Sylvania2 method runs per click.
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
                Sylvania2.togglePower(this.target, view);
                return;
            case 1:
                Sylvania2.sendMenuRight(this.target, view);
                return;
            case 2:
                Sylvania2.sendMenuUp(this.target, view);
                return;
            case 3:
                Sylvania2.sendMenuDown(this.target, view);
                return;
            case 4:
                Sylvania2.sendMenuOk(this.target, view);
                return;
            case 5:
                Sylvania2.toggleMute(this.target, view);
                return;
            case 6:
                Sylvania2.sendButtonAv(this.target, view);
                return;
            case 7:
                Sylvania2.sendChannelList(this.target, view);
                return;
            case 8:
                Sylvania2.sendGreen(this.target, view);
                return;
            case 9:
                Sylvania2.sendRed(this.target, view);
                return;
            case 10:
                Sylvania2.sendYellow(this.target, view);
                return;
            case 11:
                Sylvania2.openMainActivity(this.target, view);
                return;
            case 12:
                Sylvania2.sendBlue(this.target, view);
                return;
            case 13:
                Sylvania2.toggleDialpadMenus(this.target, view);
                return;
            case 14:
                Sylvania2.sendChannelUp(this.target, view);
                return;
            case 15:
                Sylvania2.sendChannelDown(this.target, view);
                return;
            case 16:
                Sylvania2.sendVolumeUp(this.target, view);
                return;
            case 17:
                Sylvania2.sendVolumeDown(this.target, view);
                return;
            case 18:
                Sylvania2.sendMenu(this.target, view);
                return;
            case 19:
                Sylvania2.sendMenuLeft(this.target, view);
                return;
            case 20:
                Sylvania2.sendChannel1(this.target, view);
                return;
            case 21:
                Sylvania2.sendChannel2(this.target, view);
                return;
            case 22:
                Sylvania2.sendChannel3(this.target, view);
                return;
            case 23:
                Sylvania2.sendChannel4(this.target, view);
                return;
            case 24:
                Sylvania2.sendChannel5(this.target, view);
                return;
            case 25:
                Sylvania2.sendChannel6(this.target, view);
                return;
            case 26:
                Sylvania2.sendChannel7(this.target, view);
                return;
            case 27:
                Sylvania2.sendChannel8(this.target, view);
                return;
            case 28:
                Sylvania2.sendChannel9(this.target, view);
                return;
            case 29:
            // Default shares case 29's body, so an index such as 30 or -1 also calls sendChannel0
            // rather than doing nothing.
            default:
                Sylvania2.sendChannel0(this.target, view);
        }
    }
}
