/*
 * Forwards each key press on a Dell2 remote screen to the matching handler on Dell2's Kotlin
 * companion object. Dell2 builds one listener per key and gives it the fragment and a fixed index.
 * On each click, onClick switches on that index and calls the chosen handler with the fragment and
 * the clicked view. The index is final, so a listener keeps one action for its whole lifetime.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Dell2;

// The key listener Dell2 constructs: the index it is given picks that key's handler on the fragment.
public final class Dell2ClickListener implements View.OnClickListener {
    /**
     * The target of every handler call. The handlers are static companion members, so this
     * fragment is passed through as their first argument.
     */
    public final Dell2 fragment;
    /**
     * The key index. Indexes 0 to 19 are control keys such as power, navigation, colour, volume
     * and menu, and 20 to 28 are the digits 1 to 9.
     */
    public final int id;

    public Dell2ClickListener(Dell2 fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        // The cases are listed in index order, so 0 is power, 14 and 15 are channel up and down,
        // and 16 and 17 are volume up and down.
        switch (id) {
            case 0:
                Dell2.Companion.togglePower(fragment, view);
                return;
            case 1:
                Dell2.Companion.sendMenuRight(fragment, view);
                return;
            case 2:
                Dell2.Companion.sendMenuUp(fragment, view);
                return;
            case 3:
                Dell2.Companion.sendMenuDown(fragment, view);
                return;
            case 4:
                Dell2.Companion.sendMenuOk(fragment, view);
                return;
            case 5:
                Dell2.Companion.toggleMute(fragment, view);
                return;
            case 6:
                Dell2.Companion.sendButtonAv(fragment, view);
                return;
            case 7:
                Dell2.Companion.sendChannelList(fragment, view);
                return;
            case 8:
                Dell2.Companion.sendGreen(fragment, view);
                return;
            case 9:
                Dell2.Companion.sendRed(fragment, view);
                return;
            case 10:
                Dell2.Companion.sendYellow(fragment, view);
                return;
            case 11:
                // Index 11 sends no key; it calls openMainActivity, the one handler here whose
                // name is neither a send nor a toggle.
                Dell2.Companion.openMainActivity(fragment, view);
                return;
            case 12:
                Dell2.Companion.sendBlue(fragment, view);
                return;
            case 13:
                Dell2.Companion.toggleDialpadMenus(fragment, view);
                return;
            case 14:
                Dell2.Companion.sendChannelUp(fragment, view);
                return;
            case 15:
                Dell2.Companion.sendChannelDown(fragment, view);
                return;
            case 16:
                Dell2.Companion.sendVolumeUp(fragment, view);
                return;
            case 17:
                Dell2.Companion.sendVolumeDown(fragment, view);
                return;
            case 18:
                Dell2.Companion.sendMenu(fragment, view);
                return;
            case 19:
                Dell2.Companion.sendMenuLeft(fragment, view);
                return;
            // The digits run in order from here: index 20 is 1 and index 28 is 9. The 0 key comes
            // last, through the default branch.
            case 20:
                Dell2.Companion.sendChannel1(fragment, view);
                return;
            case 21:
                Dell2.Companion.sendChannel2(fragment, view);
                return;
            case 22:
                Dell2.Companion.sendChannel3(fragment, view);
                return;
            case 23:
                Dell2.Companion.sendChannel4(fragment, view);
                return;
            case 24:
                Dell2.Companion.sendChannel5(fragment, view);
                return;
            case 25:
                Dell2.Companion.sendChannel6(fragment, view);
                return;
            case 26:
                Dell2.Companion.sendChannel7(fragment, view);
                return;
            case 27:
                Dell2.Companion.sendChannel8(fragment, view);
                return;
            case 28:
                Dell2.Companion.sendChannel9(fragment, view);
                return;
            // The default catches every index not listed above, not just 29. An index of 30 or -1
            // also sends the 0 key instead of doing nothing.
            default:
                Dell2.Companion.sendChannel0(fragment, view);
                return;
        }
    }
}
