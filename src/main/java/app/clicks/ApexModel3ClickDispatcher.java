package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.ApexModel_3;

/**
 * Click bridge — forwards click callbacks to the target fragment.
 */
public final class ApexModel3ClickDispatcher implements View.OnClickListener {
    /**
     * Read on every click to pick the handler; final, so the choice cannot change after
     * construction.
     */
    public final int index;
    public final ApexModel_3 target;

    /**
     * The fragment is held by a final field for as long as this listener is reachable.
     */
    public ApexModel3ClickDispatcher(ApexModel_3 target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int i = this.index;
        ApexModel_3 f = this.target;
        // Same slot layout as the sibling dispatchers; only names differ, e.g. 7 calls
        // transmitChannelList and 20 to 28 call sendDigit1 to sendDigit9.
        switch (i) {
            case 0: f.togglePower(v); break;
            case 1: f.sendMenuRight(v); break;
            case 2: f.sendMenuUp(v); break;
            case 3: f.sendMenuDown(v); break;
            case 4: f.sendMenuOk(v); break;
            case 5: f.toggleMute(v); break;
            case 6: f.sendButtonAv(v); break;
            case 7: f.transmitChannelList(v); break;
            case 8: f.sendGreen(v); break;
            case 9: f.sendRed(v); break;
            case 10: f.sendYellow(v); break;
            case 11: f.openMainActivity(v); break;
            case 12: f.sendBlue(v); break;
            case 13: f.toggleDialpadMenus(v); break;
            case 14: f.sendChannelUp(v); break;
            case 15: f.sendChannelDown(v); break;
            case 16: f.sendVolumeUp(v); break;
            case 17: f.sendVolumeDown(v); break;
            case 18: f.sendMenu(v); break;
            case 19: f.sendMenuLeft(v); break;
            case 20: f.sendDigit1(v); break;
            case 21: f.sendDigit2(v); break;
            case 22: f.sendDigit3(v); break;
            case 23: f.sendDigit4(v); break;
            case 24: f.sendDigit5(v); break;
            case 25: f.sendDigit6(v); break;
            case 26: f.sendDigit7(v); break;
            case 27: f.sendDigit8(v); break;
            case 28: f.sendDigit9(v); break;
            // Covers 29 and any out-of-range index, so those all send digit 0.
            default: f.sendDigit0(v); break;
        }
    }
}
