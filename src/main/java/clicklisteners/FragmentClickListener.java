/*
 * Routes one remote-key tap on a Magnavox1 fragment to the matching handler. Each key view gets
 * its own instance holding the fragment and a fixed index; onClick switches on that index and
 * forwards the tapped view. Most handlers live on Magnavox1.Companion and take the fragment as an
 * argument, while the dial pad toggle is an instance method on the fragment itself.
 */
package clicklisteners;

import android.view.View;

import com.dordelix.Smart.TVRemote.fragments.Magnavox1;

// The key listener Magnavox1 constructs: the index it is given picks that key's handler on the fragment.
public final class FragmentClickListener implements View.OnClickListener {
    /**
     * Fragment whose keys this listener serves; it is passed to each companion handler and is the
     * receiver for the dial pad toggle.
     */
    public final Magnavox1 fragment;
    /**
     * Key index from 0 to 29, final, so it keeps one key for the listener's whole life.
     */
    public final int id;

    public FragmentClickListener(Magnavox1 fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        // There is no default branch, so an index outside 0 to 29 leaves the tap unhandled, with
        // no error.
        switch (id) {
            case 0:
                Magnavox1.Companion.togglePower(fragment, view);
                return;
            // Index 1 is menu right and 19 is menu left, the same order that Supra1ClickListener
            // and IndexClickListener use.
            case 1:
                Magnavox1.Companion.sendMenuRight(fragment, view);
                return;
            case 2:
                Magnavox1.Companion.sendMenuUp(fragment, view);
                return;
            case 3:
                Magnavox1.Companion.sendMenuDown(fragment, view);
                return;
            case 4:
                Magnavox1.Companion.sendMenuOk(fragment, view);
                return;
            case 5:
                Magnavox1.Companion.toggleMute(fragment, view);
                return;
            case 6:
                Magnavox1.Companion.sendButtonAv(fragment, view);
                return;
            case 7:
                Magnavox1.Companion.sendChannelList(fragment, view);
                return;
            case 8:
                Magnavox1.Companion.sendGreen(fragment, view);
                return;
            case 9:
                Magnavox1.Companion.sendRed(fragment, view);
                return;
            case 10:
                Magnavox1.Companion.sendYellow(fragment, view);
                return;
            case 11:
                Magnavox1.Companion.openMainActivity(fragment, view);
                return;
            case 12:
                Magnavox1.Companion.sendBlue(fragment, view);
                return;
            case 13:
                // Index 13 is the only case that calls the fragment directly instead of going
                // through the companion.
                fragment.toggleDialpadMenus(view);
                return;
            case 14:
                Magnavox1.Companion.sendChannelUp(fragment, view);
                return;
            case 15:
                Magnavox1.Companion.sendChannelDown(fragment, view);
                return;
            case 16:
                Magnavox1.Companion.sendVolumeUp(fragment, view);
                return;
            case 17:
                Magnavox1.Companion.sendVolumeDown(fragment, view);
                return;
            case 18:
                Magnavox1.Companion.sendMenu(fragment, view);
                return;
            case 19:
                Magnavox1.Companion.sendMenuLeft(fragment, view);
                return;
            case 20:
                // Indices 20 to 28 send digits 1 to 9 and 29 sends 0, so digit d from 1 to 9 is
                // index 19 + d; for example 7 is index 26.
                Magnavox1.Companion.sendDigit1(fragment, view);
                return;
            case 21:
                Magnavox1.Companion.sendDigit2(fragment, view);
                return;
            case 22:
                Magnavox1.Companion.sendDigit3(fragment, view);
                return;
            case 23:
                Magnavox1.Companion.sendDigit4(fragment, view);
                return;
            case 24:
                Magnavox1.Companion.sendDigit5(fragment, view);
                return;
            case 25:
                Magnavox1.Companion.sendDigit6(fragment, view);
                return;
            case 26:
                Magnavox1.Companion.sendDigit7(fragment, view);
                return;
            case 27:
                Magnavox1.Companion.sendDigit8(fragment, view);
                return;
            case 28:
                Magnavox1.Companion.sendDigit9(fragment, view);
                return;
            case 29:
                Magnavox1.Companion.sendDigit0(fragment, view);
                return;
        }
    }
}
