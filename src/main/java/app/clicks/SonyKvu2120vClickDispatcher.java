package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.SonyKVU2120V;

/**
 * Click bridge — forwards click callbacks to the target fragment.
 */
public final class SonyKvu2120vClickDispatcher implements View.OnClickListener {
    /**
     * Final and read on each click, so one listener always triggers the same action.
     */
    public final int index;
    public final SonyKVU2120V target;

    /**
     * Arguments are stored without checks; a null target is passed to the handler when clicked.
     */
    public SonyKvu2120vClickDispatcher(SonyKVU2120V target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int i = this.index;
        SonyKVU2120V f = this.target;
        // Same 0 to 28 layout as the other dispatchers; here slot 6 is sendButtonAV and 20 to 28
        // are sendCh1 to sendCh9.
        switch (i) {
            case 0: SonyKVU2120V.togglePower(f, v); break;
            case 1: SonyKVU2120V.sendMenuRight(f, v); break;
            case 2: SonyKVU2120V.sendMenuUp(f, v); break;
            case 3: SonyKVU2120V.sendMenuDown(f, v); break;
            case 4: SonyKVU2120V.sendMenuOk(f, v); break;
            case 5: SonyKVU2120V.toggleMute(f, v); break;
            case 6: SonyKVU2120V.sendButtonAV(f, v); break;
            case 7: SonyKVU2120V.sendChannelList(f, v); break;
            case 8: SonyKVU2120V.sendGreen(f, v); break;
            case 9: SonyKVU2120V.sendRed(f, v); break;
            case 10: SonyKVU2120V.sendYellow(f, v); break;
            case 11: SonyKVU2120V.openMainActivity(f, v); break;
            case 12: SonyKVU2120V.sendBlue(f, v); break;
            case 13: SonyKVU2120V.toggleDialpadMenus(f, v); break;
            case 14: SonyKVU2120V.sendChannelUp(f, v); break;
            case 15: SonyKVU2120V.sendChannelDown(f, v); break;
            case 16: SonyKVU2120V.sendVolumeUp(f, v); break;
            case 17: SonyKVU2120V.sendVolumeDown(f, v); break;
            case 18: SonyKVU2120V.sendMenu(f, v); break;
            case 19: SonyKVU2120V.sendMenuLeft(f, v); break;
            case 20: SonyKVU2120V.sendCh1(f, v); break;
            case 21: SonyKVU2120V.sendCh2(f, v); break;
            case 22: SonyKVU2120V.sendCh3(f, v); break;
            case 23: SonyKVU2120V.sendCh4(f, v); break;
            case 24: SonyKVU2120V.sendCh5(f, v); break;
            case 25: SonyKVU2120V.sendCh6(f, v); break;
            case 26: SonyKVU2120V.sendCh7(f, v); break;
            case 27: SonyKVU2120V.sendCh8(f, v); break;
            case 28: SonyKVU2120V.sendCh9(f, v); break;
            // Any index not listed, negatives too, sends channel 0.
            default: SonyKVU2120V.sendCh0(f, v); break;
        }
    }
}
