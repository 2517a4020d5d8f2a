/*
 * Forwards each click to a function on the Kotlin companion object of SonyKVU2120V, giving it the
 * target instance and the clicked view. The integer code and target are final fields set in the
 * constructor, so a listener's branch never changes after it is built. Codes 0 to 28 each select a
 * function, and any other value calls the channel-zero function.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.SonyKVU2120V;

/**
 * Click bridge — forwards click callbacks to the target fragment.
 */
public final class SonyKvu2120vClickDispatcher implements View.OnClickListener {
    /**
     * Not range-checked; a code below 0 or above 28 quietly maps to sendCh0.
     */
    public final int index;
    /**
     * Handed to every companion function explicitly, since the functions are reached through the
     * companion object rather than on this instance.
     */
    public final SonyKVU2120V target;

    public SonyKvu2120vClickDispatcher(SonyKVU2120V target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Companion is the static field Kotlin generates for a companion object, which is how Java
        // code calls its functions.
        switch (index) {
            // Code 0 is the power key; the numbering of these cases is the table every caller must
            // use when choosing an index.
            case 0: SonyKVU2120V.Companion.togglePower(target, v); break;
            case 1: SonyKVU2120V.Companion.sendMenuRight(target, v); break;
            case 2: SonyKVU2120V.Companion.sendMenuUp(target, v); break;
            case 3: SonyKVU2120V.Companion.sendMenuDown(target, v); break;
            case 4: SonyKVU2120V.Companion.sendMenuOk(target, v); break;
            case 5: SonyKVU2120V.Companion.toggleMute(target, v); break;
            // Spelled sendButtonAV with capital V here, unlike the sendButtonAv used by several
            // sibling dispatchers.
            case 6: SonyKVU2120V.Companion.sendButtonAV(target, v); break;
            case 7: SonyKVU2120V.Companion.sendChannelList(target, v); break;
            case 8: SonyKVU2120V.Companion.sendGreen(target, v); break;
            case 9: SonyKVU2120V.Companion.sendRed(target, v); break;
            case 10: SonyKVU2120V.Companion.sendYellow(target, v); break;
            case 11: SonyKVU2120V.Companion.openMainActivity(target, v); break;
            case 12: SonyKVU2120V.Companion.sendBlue(target, v); break;
            case 13: SonyKVU2120V.Companion.toggleDialpadMenus(target, v); break;
            case 14: SonyKVU2120V.Companion.sendChannelUp(target, v); break;
            case 15: SonyKVU2120V.Companion.sendChannelDown(target, v); break;
            case 16: SonyKVU2120V.Companion.sendVolumeUp(target, v); break;
            case 17: SonyKVU2120V.Companion.sendVolumeDown(target, v); break;
            case 18: SonyKVU2120V.Companion.sendMenu(target, v); break;
            case 19: SonyKVU2120V.Companion.sendMenuLeft(target, v); break;
            // Channel digits 1 to 9 use codes 20 to 28 and the short sendChN names, digit equal to
            // code minus 19, so code 21 calls sendCh2.
            case 20: SonyKVU2120V.Companion.sendCh1(target, v); break;
            case 21: SonyKVU2120V.Companion.sendCh2(target, v); break;
            case 22: SonyKVU2120V.Companion.sendCh3(target, v); break;
            case 23: SonyKVU2120V.Companion.sendCh4(target, v); break;
            case 24: SonyKVU2120V.Companion.sendCh5(target, v); break;
            case 25: SonyKVU2120V.Companion.sendCh6(target, v); break;
            case 26: SonyKVU2120V.Companion.sendCh7(target, v); break;
            case 27: SonyKVU2120V.Companion.sendCh8(target, v); break;
            case 28: SonyKVU2120V.Companion.sendCh9(target, v); break;
            // Default path for all unlisted codes, so 29 or -1 call sendCh0.
            default: SonyKVU2120V.Companion.sendCh0(target, v); break;
        }
    }
}
