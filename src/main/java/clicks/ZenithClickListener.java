/*
 * Turns a click on a numbered Zenith1 key into a call on the matching static handler of
 * Zenith1.Companion, handing over the fragment and the clicked view. It shares the Medion
 * listener's layout: 0 power, 1 to 4 menu right, up, down and OK, 5 mute, 11 the main screen, 13
 * the dialpad/menu toggle, 14 and 15 channel up and down, 16 and 17 volume, and 20 to 29 digits 1
 * to 9 then 0.
 */
package clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Zenith1;

// The key listener Zenith1 constructs: the index it is given picks that key's handler on the fragment.
public final class ZenithClickListener implements View.OnClickListener {
    /**
     * A strong reference that lives as long as the view keeps this listener; every handler
     * receives it unchanged.
     */
    public final Zenith1 fragment;
    public final int id;

    /**
     * No range check is made here; a wrong id shows up only as a click with no effect.
     */
    public ZenithClickListener(Zenith1 fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        // Each branch returns after its single call, so one click runs one handler.
        switch (id) {
            case 0:
                Zenith1.Companion.togglePower(fragment, view);
                return;
            case 1:
                Zenith1.Companion.sendMenuRight(fragment, view);
                return;
            case 2:
                Zenith1.Companion.sendMenuUp(fragment, view);
                return;
            case 3:
                Zenith1.Companion.sendMenuDown(fragment, view);
                return;
            case 4:
                Zenith1.Companion.sendMenuOk(fragment, view);
                return;
            case 5:
                Zenith1.Companion.toggleMute(fragment, view);
                return;
            case 6:
                Zenith1.Companion.sendButtonAv(fragment, view);
                return;
            case 7:
                Zenith1.Companion.sendChannelList(fragment, view);
                return;
            case 8:
                Zenith1.Companion.sendGreen(fragment, view);
                return;
            case 9:
                Zenith1.Companion.sendRed(fragment, view);
                return;
            case 10:
                Zenith1.Companion.sendYellow(fragment, view);
                return;
            case 11:
                Zenith1.Companion.openMainActivity(fragment, view);
                return;
            case 12:
                Zenith1.Companion.sendBlue(fragment, view);
                return;
            case 13:
                Zenith1.Companion.toggleDialpadMenus(fragment, view);
                return;
            case 14:
                Zenith1.Companion.sendChannelUp(fragment, view);
                return;
            case 15:
                Zenith1.Companion.sendChannelDown(fragment, view);
                return;
            case 16:
                Zenith1.Companion.sendVolumeUp(fragment, view);
                return;
            case 17:
                Zenith1.Companion.sendVolumeDown(fragment, view);
                return;
            case 18:
                Zenith1.Companion.sendMenu(fragment, view);
                return;
            case 19:
                Zenith1.Companion.sendMenuLeft(fragment, view);
                return;
            // The digits start here. Index 19 + n sends digit n, so 23 sends 4, and 29 sends 0.
            case 20:
                Zenith1.Companion.sendChannel1(fragment, view);
                return;
            case 21:
                Zenith1.Companion.sendChannel2(fragment, view);
                return;
            case 22:
                Zenith1.Companion.sendChannel3(fragment, view);
                return;
            case 23:
                Zenith1.Companion.sendChannel4(fragment, view);
                return;
            case 24:
                Zenith1.Companion.sendChannel5(fragment, view);
                return;
            case 25:
                Zenith1.Companion.sendChannel6(fragment, view);
                return;
            case 26:
                Zenith1.Companion.sendChannel7(fragment, view);
                return;
            case 27:
                Zenith1.Companion.sendChannel8(fragment, view);
                return;
            case 28:
                Zenith1.Companion.sendChannel9(fragment, view);
                return;
            // There is no default branch, so an index outside 0 to 29 falls out of the switch and
            // the click does nothing. This differs from the Dell and Hisense listeners, which send
            // 0.
            case 29:
                Zenith1.Companion.sendChannel0(fragment, view);
                return;
        }
    }
}
