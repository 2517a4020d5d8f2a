/*
 * Sends each REC2 remote button click to the matching static method on REC2, with the fragment
 * kept here and the clicked View as arguments. Because both fields are final, the index given to
 * the constructor selects the method once and for all. Digit buttons use the sendDigit handlers.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.REC2;

public final class REC2ClickDispatcher implements View.OnClickListener {
    public final REC2 target;
    /**
     * Expected to be in 0 to 28, or 29 for digit 0; nothing enforces that range.
     */
    public final int clickIndex;

    public REC2ClickDispatcher(REC2 t, int i) {
        this.target = t;
        this.clickIndex = i;
    }

    @Override
    public final void onClick(View v) {
    // Worked case: digit 5 is at 19 + 5 = 24, which calls sendDigit5. Index 11 calls
    // openMainActivity.
    switch (clickIndex) {
            case 0 -> REC2.togglePower(target, v);
            case 1 -> REC2.sendMenuRight(target, v);
            case 2 -> REC2.sendMenuUp(target, v);
            case 3 -> REC2.sendMenuDown(target, v);
            case 4 -> REC2.sendMenuOk(target, v);
            case 5 -> REC2.toggleMute(target, v);
            case 6 -> REC2.sendAv(target, v);
            case 7 -> REC2.sendChannelList(target, v);
            case 8 -> REC2.sendGreen(target, v);
            case 9 -> REC2.sendRed(target, v);
            case 10 -> REC2.sendYellow(target, v);
            case 11 -> REC2.openMainActivity(target, v);
            case 12 -> REC2.sendBlue(target, v);
            case 13 -> REC2.toggleDialpadMenus(target, v);
            case 14 -> REC2.sendChannelUp(target, v);
            case 15 -> REC2.sendChannelDown(target, v);
            case 16 -> REC2.sendVolumeUp(target, v);
            case 17 -> REC2.sendVolumeDown(target, v);
            case 18 -> REC2.sendMenu(target, v);
            case 19 -> REC2.sendMenuLeft(target, v);
            case 20 -> REC2.sendDigit1(target, v);
            case 21 -> REC2.sendDigit2(target, v);
            case 22 -> REC2.sendDigit3(target, v);
            case 23 -> REC2.sendDigit4(target, v);
            case 24 -> REC2.sendDigit5(target, v);
            case 25 -> REC2.sendDigit6(target, v);
            case 26 -> REC2.sendDigit7(target, v);
            case 27 -> REC2.sendDigit8(target, v);
            case 28 -> REC2.sendDigit9(target, v);
            // Every index without its own case, including 29, reaches sendDigit0.
            default -> REC2.sendDigit0(target, v);
        }
    }
}
