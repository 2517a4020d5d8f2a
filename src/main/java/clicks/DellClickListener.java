/*
 * Maps a numbered key of the Dell1 remote to one of Dell1.Companion's static handlers, passing
 * along the fragment and the clicked view. The indices follow one layout: 0 power, 1 to 4 menu
 * right, up, down and OK, 5 mute, 11 the main screen, 13 the dialpad toggle, 14 to 17 channel and
 * volume, and 20 to 28 digits 1 to 9. Digit n sits at 19 + n, so index 24 sends 5.
 */
package clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Dell1;

// The key listener Dell1 constructs: the index it is given picks that key's handler on the fragment.
public final class DellClickListener implements View.OnClickListener {
    /**
     * Passed unchanged to every handler; the listener keeps a strong reference to the fragment for
     * as long as the view keeps the listener.
     */
    public final Dell1 fragment;
    public final int id;

    /**
     * Neither value is checked here; what an id means is decided only by the switch in onClick.
     */
    public DellClickListener(Dell1 fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        // Every case returns right after its handler, so exactly one handler runs per click and
        // nothing falls through.
        switch (id) {
            case 0:
                Dell1.Companion.pressPower(fragment, view);
                return;
            case 1:
                Dell1.Companion.pressMenuRight(fragment, view);
                return;
            case 2:
                Dell1.Companion.pressMenuUp(fragment, view);
                return;
            case 3:
                Dell1.Companion.pressMenuDown(fragment, view);
                return;
            case 4:
                Dell1.Companion.pressMenuOk(fragment, view);
                return;
            case 5:
                Dell1.Companion.toggleMute(fragment, view);
                return;
            case 6:
                Dell1.Companion.pressAv(fragment, view);
                return;
            case 7:
                Dell1.Companion.pressChannelList(fragment, view);
                return;
            case 8:
                Dell1.Companion.pressGreen(fragment, view);
                return;
            case 9:
                Dell1.Companion.pressRed(fragment, view);
                return;
            case 10:
                Dell1.Companion.pressYellow(fragment, view);
                return;
            case 11:
                Dell1.Companion.openMainActivity(fragment, view);
                return;
            case 12:
                Dell1.Companion.pressBlue(fragment, view);
                return;
            case 13:
                Dell1.Companion.toggleDialpad(fragment, view);
                return;
            case 14:
                Dell1.Companion.pressChannelUp(fragment, view);
                return;
            case 15:
                Dell1.Companion.pressChannelDown(fragment, view);
                return;
            case 16:
                Dell1.Companion.pressVolumeUp(fragment, view);
                return;
            case 17:
                Dell1.Companion.pressVolumeDown(fragment, view);
                return;
            case 18:
                Dell1.Companion.pressMenu(fragment, view);
                return;
            case 19:
                Dell1.Companion.pressMenuLeft(fragment, view);
                return;
            case 20:
                Dell1.Companion.pressDial1(fragment, view);
                return;
            case 21:
                Dell1.Companion.pressDial2(fragment, view);
                return;
            case 22:
                Dell1.Companion.pressDial3(fragment, view);
                return;
            case 23:
                Dell1.Companion.pressDial4(fragment, view);
                return;
            case 24:
                Dell1.Companion.pressDial5(fragment, view);
                return;
            case 25:
                Dell1.Companion.pressDial6(fragment, view);
                return;
            case 26:
                Dell1.Companion.pressDial7(fragment, view);
                return;
            case 27:
                Dell1.Companion.pressDial8(fragment, view);
                return;
            case 28:
                Dell1.Companion.pressDial9(fragment, view);
                return;
            // Catches 29 and every index not listed above, negative ones included, so an unplanned
            // index sends digit 0 rather than doing nothing.
            default:
                Dell1.Companion.pressDial0(fragment, view);
                return;
        }
    }
}
