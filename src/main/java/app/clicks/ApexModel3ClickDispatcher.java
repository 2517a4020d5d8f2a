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
            case 0: ApexModel_3.togglePower(f, v); break;
            case 1: ApexModel_3.sendMenuRight(f, v); break;
            case 2: ApexModel_3.sendMenuUp(f, v); break;
            case 3: ApexModel_3.sendMenuDown(f, v); break;
            case 4: ApexModel_3.sendMenuOk(f, v); break;
            case 5: ApexModel_3.toggleMute(f, v); break;
            case 6: ApexModel_3.sendButtonAv(f, v); break;
            case 7: ApexModel_3.transmitChannelList(f, v); break;
            case 8: ApexModel_3.sendGreen(f, v); break;
            case 9: ApexModel_3.sendRed(f, v); break;
            case 10: ApexModel_3.sendYellow(f, v); break;
            case 11: ApexModel_3.openMainActivity(f, v); break;
            case 12: ApexModel_3.sendBlue(f, v); break;
            case 13: ApexModel_3.toggleDialpadMenus(f, v); break;
            case 14: ApexModel_3.sendChannelUp(f, v); break;
            case 15: ApexModel_3.sendChannelDown(f, v); break;
            case 16: ApexModel_3.sendVolumeUp(f, v); break;
            case 17: ApexModel_3.sendVolumeDown(f, v); break;
            case 18: ApexModel_3.sendMenu(f, v); break;
            case 19: ApexModel_3.sendMenuLeft(f, v); break;
            case 20: ApexModel_3.sendDigit1(f, v); break;
            case 21: ApexModel_3.sendDigit2(f, v); break;
            case 22: ApexModel_3.sendDigit3(f, v); break;
            case 23: ApexModel_3.sendDigit4(f, v); break;
            case 24: ApexModel_3.sendDigit5(f, v); break;
            case 25: ApexModel_3.sendDigit6(f, v); break;
            case 26: ApexModel_3.sendDigit7(f, v); break;
            case 27: ApexModel_3.sendDigit8(f, v); break;
            case 28: ApexModel_3.sendDigit9(f, v); break;
            // Covers 29 and any out-of-range index, so those all send digit 0.
            default: ApexModel_3.sendDigit0(f, v); break;
        }
    }
}
