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
            case 0: SonyKVU2120V.Companion.togglePower(f, v); break;
            case 1: SonyKVU2120V.Companion.sendMenuRight(f, v); break;
            case 2: SonyKVU2120V.Companion.sendMenuUp(f, v); break;
            case 3: SonyKVU2120V.Companion.sendMenuDown(f, v); break;
            case 4: SonyKVU2120V.Companion.sendMenuOk(f, v); break;
            case 5: SonyKVU2120V.Companion.toggleMute(f, v); break;
            case 6: SonyKVU2120V.Companion.sendButtonAV(f, v); break;
            case 7: SonyKVU2120V.Companion.sendChannelList(f, v); break;
            case 8: SonyKVU2120V.Companion.sendGreen(f, v); break;
            case 9: SonyKVU2120V.Companion.sendRed(f, v); break;
            case 10: SonyKVU2120V.Companion.sendYellow(f, v); break;
            case 11: SonyKVU2120V.Companion.openMainActivity(f, v); break;
            case 12: SonyKVU2120V.Companion.sendBlue(f, v); break;
            case 13: SonyKVU2120V.Companion.toggleDialpadMenus(f, v); break;
            case 14: SonyKVU2120V.Companion.sendChannelUp(f, v); break;
            case 15: SonyKVU2120V.Companion.sendChannelDown(f, v); break;
            case 16: SonyKVU2120V.Companion.sendVolumeUp(f, v); break;
            case 17: SonyKVU2120V.Companion.sendVolumeDown(f, v); break;
            case 18: SonyKVU2120V.Companion.sendMenu(f, v); break;
            case 19: SonyKVU2120V.Companion.sendMenuLeft(f, v); break;
            case 20: SonyKVU2120V.Companion.sendCh1(f, v); break;
            case 21: SonyKVU2120V.Companion.sendCh2(f, v); break;
            case 22: SonyKVU2120V.Companion.sendCh3(f, v); break;
            case 23: SonyKVU2120V.Companion.sendCh4(f, v); break;
            case 24: SonyKVU2120V.Companion.sendCh5(f, v); break;
            case 25: SonyKVU2120V.Companion.sendCh6(f, v); break;
            case 26: SonyKVU2120V.Companion.sendCh7(f, v); break;
            case 27: SonyKVU2120V.Companion.sendCh8(f, v); break;
            case 28: SonyKVU2120V.Companion.sendCh9(f, v); break;
            // Any index not listed, negatives too, sends channel 0.
            default: SonyKVU2120V.Companion.sendCh0(f, v); break;
        }
    }
}
