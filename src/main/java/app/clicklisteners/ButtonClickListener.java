/*
 * Routes a click on one remote key to the matching handler of a Supra3 fragment. Supra3 gives each
 * key its own listener, which holds the fragment and a fixed index from 0 to 29. On each click,
 * onClick switches on that index and calls a static handler on Supra3's Kotlin companion object,
 * passing the fragment and the clicked view. Listeners share no state, and the index is final, so
 * a key reaches the same handler on every press.
 */
package app.clicklisteners;

import android.view.View;

import com.dordelix.Smart.TVRemote.fragments.Supra3;

// The key listener Supra3 constructs: the index it is given picks that key's handler on the fragment.
public final class ButtonClickListener implements View.OnClickListener {
    /**
     * The fragment that every handler call acts on; the fragment stays reachable for as long as a
     * view keeps this listener.
     */
    public final Supra3 fragment;
    /**
     * The key index read on every click. For example, 16 sends volume up, 4 sends menu OK and 29
     * sends the digit 0.
     */
    public final int id;

    /**
     * The index is stored without a range check; an index the switch does not list is kept as
     * given and later makes clicks do nothing.
     */
    public ButtonClickListener(Supra3 fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        // There is no default branch, so an index outside 0 to 29, such as 30 or -1, turns the
        // click into a no-op rather than an error.
        switch (id) {
            case 0:
                // Companion members are static from Java's point of view, so the fragment has to
                // be passed explicitly as the first argument of each handler.
                Supra3.Companion.togglePower(fragment, view);
                return;
            case 1:
                Supra3.Companion.sendMenuRight(fragment, view);
                return;
            case 2:
                Supra3.Companion.sendMenuUp(fragment, view);
                return;
            case 3:
                Supra3.Companion.sendMenuDown(fragment, view);
                return;
            case 4:
                Supra3.Companion.sendMenuOk(fragment, view);
                return;
            case 5:
                Supra3.Companion.toggleMute(fragment, view);
                return;
            case 6:
                Supra3.Companion.sendButtonAv(fragment, view);
                return;
            case 7:
                Supra3.Companion.sendChannelList(fragment, view);
                return;
            case 8:
                Supra3.Companion.sendGreen(fragment, view);
                return;
            case 9:
                Supra3.Companion.sendRed(fragment, view);
                return;
            case 10:
                Supra3.Companion.sendYellow(fragment, view);
                return;
            case 11:
                Supra3.Companion.openMainActivity(fragment, view);
                return;
            case 12:
                Supra3.Companion.sendBlue(fragment, view);
                return;
            case 13:
                Supra3.Companion.toggleDialpadMenus(fragment, view);
                return;
            case 14:
                Supra3.Companion.sendChannelUp(fragment, view);
                return;
            case 15:
                Supra3.Companion.sendChannelDown(fragment, view);
                return;
            case 16:
                Supra3.Companion.sendVolumeUp(fragment, view);
                return;
            case 17:
                Supra3.Companion.sendVolumeDown(fragment, view);
                return;
            case 18:
                Supra3.Companion.sendMenu(fragment, view);
                return;
            case 19:
                Supra3.Companion.sendMenuLeft(fragment, view);
                return;
            case 20:
                // Indexes 20 to 28 are the digits 1 to 9 in order, and 29 is the digit 0, so a
                // digit key's index is 19 plus its digit, except for zero.
                Supra3.Companion.sendChannel1(fragment, view);
                return;
            case 21:
                Supra3.Companion.sendChannel2(fragment, view);
                return;
            case 22:
                Supra3.Companion.sendChannel3(fragment, view);
                return;
            case 23:
                Supra3.Companion.sendChannel4(fragment, view);
                return;
            case 24:
                Supra3.Companion.sendChannel5(fragment, view);
                return;
            case 25:
                Supra3.Companion.sendChannel6(fragment, view);
                return;
            case 26:
                Supra3.Companion.sendChannel7(fragment, view);
                return;
            case 27:
                Supra3.Companion.sendChannel8(fragment, view);
                return;
            case 28:
                Supra3.Companion.sendChannel9(fragment, view);
                return;
            case 29:
                Supra3.Companion.sendChannel0(fragment, view);
                return;
        }
    }
}
