package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.PioneerElite2;

/**
 * Dispatches a click to one of thirty static PioneerElite2 handlers. Because the constructor's
 * index is what picks the handler, every button is given its own instance.
 */
public final class PioneerElite2Clicks implements View.OnClickListener {

    public final int index;
    /**
     * Passed with the clicked view to each press handler. It is final and set only in the
     * constructor.
     */
    public final PioneerElite2 target;

    /**
     * The index is taken as is. A value outside 0 to 29 is not rejected here and is only met at
     * click time.
     */
    public PioneerElite2Clicks(PioneerElite2 input, int fileCodeIndex)
    {
        this.index = fileCodeIndex;
        this.target = input;
    }

    @Override
    public final void onClick(View view)
    {
        // Changing any number here means changing the list below, the matching case and each
        // caller passing that number.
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
                // Each case returns after its call, so a click never continues into the next case.
                PioneerElite2.togglePower(this.target, view);
                return;
            case 1:
                PioneerElite2.pressMenuRight(this.target, view);
                return;
            case 2:
                PioneerElite2.pressMenuUp(this.target, view);
                return;
            case 3:
                PioneerElite2.pressMenuDown(this.target, view);
                return;
            case 4:
                PioneerElite2.pressMenuOk(this.target, view);
                return;
            case 5:
                PioneerElite2.toggleMute(this.target, view);
                return;
            case 6:
                PioneerElite2.pressAv(this.target, view);
                return;
            case 7:
                PioneerElite2.pressChannelList(this.target, view);
                return;
            case 8:
                PioneerElite2.pressGreen(this.target, view);
                return;
            case 9:
                PioneerElite2.pressRed(this.target, view);
                return;
            case 10:
                PioneerElite2.pressYellow(this.target, view);
                return;
            case 11:
                PioneerElite2.openMainActivity(this.target, view);
                return;
            case 12:
                PioneerElite2.pressBlue(this.target, view);
                return;
            case 13:
                PioneerElite2.toggleDialpadMenus(this.target, view);
                return;
            case 14:
                PioneerElite2.pressChannelUp(this.target, view);
                return;
            case 15:
                PioneerElite2.pressChannelDown(this.target, view);
                return;
            case 16:
                PioneerElite2.pressVolumeUp(this.target, view);
                return;
            case 17:
                PioneerElite2.pressVolumeDown(this.target, view);
                return;
            case 18:
                PioneerElite2.pressMenu(this.target, view);
                return;
            case 19:
                PioneerElite2.pressMenuLeft(this.target, view);
                return;
            // Digits 1 to 9 occupy indices 20 to 28. Index 21 presses digit 2, and digit 0 sits at
            // 29.
            case 20:
                PioneerElite2.pressDigit1(this.target, view);
                return;
            case 21:
                PioneerElite2.pressDigit2(this.target, view);
                return;
            case 22:
                PioneerElite2.pressDigit3(this.target, view);
                return;
            case 23:
                PioneerElite2.pressDigit4(this.target, view);
                return;
            case 24:
                PioneerElite2.pressDigit5(this.target, view);
                return;
            case 25:
                PioneerElite2.pressDigit6(this.target, view);
                return;
            case 26:
                PioneerElite2.pressDigit7(this.target, view);
                return;
            case 27:
                PioneerElite2.pressDigit8(this.target, view);
                return;
            case 28:
                PioneerElite2.pressDigit9(this.target, view);
                return;
            case 29:
            // Shared with case 29. Every index below 0 or above 29 presses digit 0 instead of
            // being dropped.
            default:
                PioneerElite2.pressDigit0(this.target, view);
        }
    }
}
