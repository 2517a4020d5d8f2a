/*
 * Routes a click on a numbered Medion1 key to the matching static handler on Medion1.Companion,
 * with the fragment and the clicked view as arguments. The numbering is 0 power, 1 to 4 menu
 * right, up, down and OK, 5 mute, 11 the main screen, 13 the dialpad/menu toggle, 14 to 17 channel
 * and volume, 18 and 19 menu and menu left, and 20 to 29 digits 1 to 9 then 0, so digit 6 is index
 * 25.
 */
package clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Medion1;

// The key listener Medion1 constructs: the index it is given picks that key's handler on the fragment.
public final class MedionClickListener implements View.OnClickListener {
    /**
     * Handed to each handler untouched; the listener holds a strong reference to it for as long as
     * the view holds the listener.
     */
    public final Medion1 fragment;
    public final int id;

    /**
     * The id is stored as given, without a range check; a bad value only shows up as a click that
     * does nothing.
     */
    public MedionClickListener(Medion1 fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        // Each case returns after its one handler call, so a click never runs two handlers.
        switch (id) {
            case 0:
                Medion1.Companion.togglePower(fragment, view);
                return;
            case 1:
                Medion1.Companion.sendMenuRight(fragment, view);
                return;
            case 2:
                Medion1.Companion.sendMenuUp(fragment, view);
                return;
            case 3:
                Medion1.Companion.sendMenuDown(fragment, view);
                return;
            case 4:
                Medion1.Companion.sendMenuOk(fragment, view);
                return;
            case 5:
                Medion1.Companion.toggleMute(fragment, view);
                return;
            case 6:
                Medion1.Companion.sendButtonAV(fragment, view);
                return;
            case 7:
                Medion1.Companion.sendChannelList(fragment, view);
                return;
            case 8:
                Medion1.Companion.sendGreen(fragment, view);
                return;
            case 9:
                Medion1.Companion.sendRed(fragment, view);
                return;
            case 10:
                Medion1.Companion.sendYellow(fragment, view);
                return;
            case 11:
                Medion1.Companion.openMainActivity(fragment, view);
                return;
            case 12:
                Medion1.Companion.sendBlue(fragment, view);
                return;
            case 13:
                Medion1.Companion.toggleDialpadMenus(fragment, view);
                return;
            case 14:
                Medion1.Companion.sendChannelUp(fragment, view);
                return;
            case 15:
                Medion1.Companion.sendChannelDown(fragment, view);
                return;
            case 16:
                Medion1.Companion.sendVolumeUp(fragment, view);
                return;
            case 17:
                Medion1.Companion.sendVolumeDown(fragment, view);
                return;
            case 18:
                Medion1.Companion.sendMenu(fragment, view);
                return;
            case 19:
                Medion1.Companion.sendMenuLeft(fragment, view);
                return;
            case 20:
                Medion1.Companion.sendCh1(fragment, view);
                return;
            case 21:
                Medion1.Companion.sendCh2(fragment, view);
                return;
            case 22:
                Medion1.Companion.sendCh3(fragment, view);
                return;
            case 23:
                Medion1.Companion.sendCh4(fragment, view);
                return;
            case 24:
                Medion1.Companion.sendCh5(fragment, view);
                return;
            case 25:
                Medion1.Companion.sendCh6(fragment, view);
                return;
            case 26:
                Medion1.Companion.sendCh7(fragment, view);
                return;
            case 27:
                Medion1.Companion.sendCh8(fragment, view);
                return;
            case 28:
                Medion1.Companion.sendCh9(fragment, view);
                return;
            // The last key is 29. There is no default branch, so an index outside 0 to 29 matches
            // nothing and the click is silently ignored.
            case 29:
                Medion1.Companion.sendCh0(fragment, view);
                return;
        }
    }
}
