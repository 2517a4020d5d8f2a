/*
 * Dispatches a button tap to one of thirty static Niko2 methods, chosen by an index fixed at
 * construction. The listener stores a Niko2 target and the index; each onClick passes that target
 * and the tapped View to the method the switch selects, then returns. Many listeners can share one
 * Niko2 target with different indices, and any index the switch does not list ends in the digit-0
 * branch.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Niko2;

/**
 * Final, with both fields final, so the listener never changes after it is built.
 */
public final class Niko2Clicks implements View.OnClickListener {

    /**
     * Picks the switch branch on every tap; since it is final, a listener cannot be reused for
     * another button.
     */
    public final int index;
    /**
     * Handed as the first argument of each static Niko2 call; it is stored without a null check.
     */
    public final Niko2 target;

    /**
     * The target comes first and the index second; for example (n, 13) makes every tap take the
     * case-13 branch on n.
     */
    public Niko2Clicks(Niko2 input, int fileCodeIndex)
    {
        this.index = fileCodeIndex;
        this.target = input;
    }

    /**
     * The view is not examined here, only passed through to the chosen Niko2 method.
     */
    @Override
    public final void onClick(View view)
    {
        // Every numbered case returns after one call, so exactly one Niko2 method runs per tap.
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
                13 = toggleKeypadMenu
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
                Niko2.togglePower(this.target, view);
                return;
            case 1:
                Niko2.sendMenuRight(this.target, view);
                return;
            case 2:
                Niko2.sendMenuUp(this.target, view);
                return;
            case 3:
                Niko2.sendMenuDown(this.target, view);
                return;
            case 4:
                Niko2.sendMenuOk(this.target, view);
                return;
            case 5:
                Niko2.toggleMute(this.target, view);
                return;
            case 6:
                Niko2.sendButtonAv(this.target, view);
                return;
            case 7:
                Niko2.sendChannelList(this.target, view);
                return;
            case 8:
                Niko2.sendGreen(this.target, view);
                return;
            case 9:
                Niko2.sendRed(this.target, view);
                return;
            case 10:
                Niko2.sendYellow(this.target, view);
                return;
            case 11:
                Niko2.openMainActivity(this.target, view);
                return;
            case 12:
                Niko2.sendBlue(this.target, view);
                return;
            case 13:
                Niko2.toggleKeypadMenu(this.target, view);
                return;
            case 14:
                Niko2.sendChannelUp(this.target, view);
                return;
            case 15:
                Niko2.sendChannelDown(this.target, view);
                return;
            case 16:
                Niko2.sendVolumeUp(this.target, view);
                return;
            case 17:
                Niko2.sendVolumeDown(this.target, view);
                return;
            case 18:
                Niko2.sendMenu(this.target, view);
                return;
            case 19:
                Niko2.sendMenuLeft(this.target, view);
                return;
            case 20:
                Niko2.sendDigit1(this.target, view);
                return;
            case 21:
                Niko2.sendDigit2(this.target, view);
                return;
            case 22:
                Niko2.sendDigit3(this.target, view);
                return;
            case 23:
                Niko2.sendDigit4(this.target, view);
                return;
            case 24:
                Niko2.sendDigit5(this.target, view);
                return;
            case 25:
                Niko2.sendDigit6(this.target, view);
                return;
            case 26:
                Niko2.sendDigit7(this.target, view);
                return;
            case 27:
                Niko2.sendDigit8(this.target, view);
                return;
            case 28:
                Niko2.sendDigit9(this.target, view);
                return;
            case 29:
            // Case 29 falls into default, so any index outside 0 to 28, such as 30 or -1, also
            // runs sendDigit0 rather than being skipped.
            default:
                Niko2.sendDigit0(this.target, view);
        }
    }
}
