/*
 * Dispatches a click on a numbered Hisense3 key to the matching static handler on
 * Hisense3.Companion, passing the fragment and the clicked view. It uses the same layout as the
 * Dell, Medion and Zenith listeners: 0 power, 1 to 4 menu right, up, down and OK, 5 mute, 6 AV, 7
 * channel list, 8 to 10 and 12 the colour keys, 11 the main screen, 13 the dialpad/menu toggle,
 * and 20 to 28 digits 1 to 9.
 */
package clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Hisense3;

// The key listener Hisense3 constructs: the index it is given picks that key's handler on the fragment.
public final class RemoteClickListener implements View.OnClickListener {
    /**
     * Kept reachable through the view that owns this listener, and passed unchanged to every
     * handler.
     */
    public final Hisense3 fragment;
    public final int id;

    /**
     * The id is not range-checked; the default branch in onClick decides what an unknown value
     * does.
     */
    public RemoteClickListener(Hisense3 fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        // One handler runs per click, because each case returns right after its call.
        switch (id) {
            case 0:
                Hisense3.Companion.handlePower(fragment, view);
                return;
            case 1:
                Hisense3.Companion.handleMenuRight(fragment, view);
                return;
            case 2:
                Hisense3.Companion.handleMenuUp(fragment, view);
                return;
            case 3:
                Hisense3.Companion.handleMenuDown(fragment, view);
                return;
            case 4:
                Hisense3.Companion.handleMenuOk(fragment, view);
                return;
            case 5:
                Hisense3.Companion.handleMute(fragment, view);
                return;
            case 6:
                Hisense3.Companion.handleButtonAV(fragment, view);
                return;
            case 7:
                Hisense3.Companion.handleChannelList(fragment, view);
                return;
            case 8:
                Hisense3.Companion.handleGreen(fragment, view);
                return;
            case 9:
                Hisense3.Companion.handleRed(fragment, view);
                return;
            case 10:
                Hisense3.Companion.handleYellow(fragment, view);
                return;
            case 11:
                Hisense3.Companion.handleOpenMain(fragment, view);
                return;
            case 12:
                Hisense3.Companion.handleBlue(fragment, view);
                return;
            case 13:
                Hisense3.Companion.handleDialpadMenus(fragment, view);
                return;
            case 14:
                Hisense3.Companion.handleChannelUp(fragment, view);
                return;
            case 15:
                Hisense3.Companion.handleChannelDown(fragment, view);
                return;
            case 16:
                Hisense3.Companion.handleVolumeUp(fragment, view);
                return;
            case 17:
                Hisense3.Companion.handleVolumeDown(fragment, view);
                return;
            case 18:
                Hisense3.Companion.handleMenu(fragment, view);
                return;
            case 19:
                Hisense3.Companion.handleMenuLeft(fragment, view);
                return;
            // Digit n is at 19 + n for 1 to 9; for example, 27 calls handleChannel8.
            case 20:
                Hisense3.Companion.handleChannel1(fragment, view);
                return;
            case 21:
                Hisense3.Companion.handleChannel2(fragment, view);
                return;
            case 22:
                Hisense3.Companion.handleChannel3(fragment, view);
                return;
            case 23:
                Hisense3.Companion.handleChannel4(fragment, view);
                return;
            case 24:
                Hisense3.Companion.handleChannel5(fragment, view);
                return;
            case 25:
                Hisense3.Companion.handleChannel6(fragment, view);
                return;
            case 26:
                Hisense3.Companion.handleChannel7(fragment, view);
                return;
            case 27:
                Hisense3.Companion.handleChannel8(fragment, view);
                return;
            case 28:
                Hisense3.Companion.handleChannel9(fragment, view);
                return;
            // Takes 29, the 0 key, and every other unmatched index as well, so a wrong number
            // still sends 0 instead of being ignored as it is in MedionClickListener.
            default:
                Hisense3.Companion.handleChannel0(fragment, view);
                return;
        }
    }
}
