/*
 * Turns a tap on any of thirty remote-control buttons into a call on an Element1 instance. Each
 * listener gets a fixed index and a target when it is built. onClick switches on that index and
 * passes the target and the tapped View to one static Element1 method. Many listeners can share
 * one target, each with its own index, and any index the switch does not list ends in the digit-0
 * branch.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Element1;

/**
 * Because the class is final, the mapping below can change only by editing this switch; a new
 * button needs a new case plus its index passed to the constructor.
 */
public final class Element1Clicks implements View.OnClickListener {

    /**
     * Set once in the constructor and never reassigned, so a listener runs the same Element1
     * method for its whole life.
     */
    public final int index;
    /**
     * Passed unchanged as the first argument of every Element1 call; nothing here checks it for
     * null, so a null target goes straight through.
     */
    public final Element1 target;

    /**
     * The second argument becomes the index: new Element1Clicks(t, 16) gives a listener whose taps
     * take the case-16 branch with t as target.
     */
    public Element1Clicks(Element1 input, int fileCodeIndex)
    {
        this.index = fileCodeIndex;
        this.target = input;
    }

    /**
     * The view is never read here, only forwarded, so this listener acts the same whichever View
     * it is attached to.
     */
    @Override
    public final void onClick(View view)
    {
        // Each numbered case ends in return, so exactly one Element1 method runs per tap and no
        // branch falls into the next.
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

                20 = sendDigit1
                21 = sendDigit2
                22 = sendDigit3
                23 = sendDigit4
                24 = sendDigit5
                25 = sendDigit6
                26 = sendDigit7
                27 = sendDigit8
                28 = sendDigit9
                29 = sendDigit0
             */
            case 0:
                Element1.togglePower(this.target, view);
                return;
            case 1:
                Element1.sendMenuRight(this.target, view);
                return;
            case 2:
                Element1.sendMenuUp(this.target, view);
                return;
            case 3:
                Element1.sendMenuDown(this.target, view);
                return;
            case 4:
                Element1.sendMenuOk(this.target, view);
                return;
            case 5:
                Element1.toggleMute(this.target, view);
                return;
            case 6:
                Element1.sendButtonAv(this.target, view);
                return;
            case 7:
                Element1.sendChannelList(this.target, view);
                return;
            case 8:
                Element1.sendGreen(this.target, view);
                return;
            case 9:
                Element1.sendRed(this.target, view);
                return;
            case 10:
                Element1.sendYellow(this.target, view);
                return;
            case 11:
                Element1.openMainActivity(this.target, view);
                return;
            case 12:
                Element1.sendBlue(this.target, view);
                return;
            case 13:
                Element1.toggleDialpadMenus(this.target, view);
                return;
            case 14:
                Element1.sendChannelUp(this.target, view);
                return;
            case 15:
                Element1.sendChannelDown(this.target, view);
                return;
            case 16:
                Element1.sendVolumeUp(this.target, view);
                return;
            case 17:
                Element1.sendVolumeDown(this.target, view);
                return;
            case 18:
                Element1.sendMenu(this.target, view);
                return;
            case 19:
                Element1.sendMenuLeft(this.target, view);
                return;
            case 20:
                Element1.sendDigit1(this.target, view);
                return;
            case 21:
                Element1.sendDigit2(this.target, view);
                return;
            case 22:
                Element1.sendDigit3(this.target, view);
                return;
            case 23:
                Element1.sendDigit4(this.target, view);
                return;
            case 24:
                Element1.sendDigit5(this.target, view);
                return;
            case 25:
                Element1.sendDigit6(this.target, view);
                return;
            case 26:
                Element1.sendDigit7(this.target, view);
                return;
            case 27:
                Element1.sendDigit8(this.target, view);
                return;
            case 28:
                Element1.sendDigit9(this.target, view);
                return;
            case 29:
            // Case 29 shares its body with default, so an index outside 0 to 28, such as 30 or -1,
            // also calls sendDigit0 instead of being ignored.
            default:
                Element1.sendDigit0(this.target, view);
        }
    }
}
