/*
 * Turns a key click on a Dynex_1 remote screen into a call to the matching method of that
 * fragment, chosen by a fixed index. Unlike the other listeners here, it calls instance methods
 * directly on the fragment instead of static companion handlers. Dynex_1 builds one listener per
 * key, and the index never changes after construction.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Dynex_1;

// The key listener Dynex_1 constructs: the index it is given picks that key's handler on the fragment.
public final class IndexedClickListener implements View.OnClickListener {
    /**
     * The fragment whose instance methods handle each key. It is called directly, so no fragment
     * argument is passed along.
     */
    public final Dynex_1 fragment;
    /**
     * The fixed key index, using the same layout as the other remotes: 0 to 19 are control keys
     * and 20 to 28 are the digits 1 to 9.
     */
    public final int id;

    public IndexedClickListener(Dynex_1 fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        // A default branch ends this switch, so every index runs some method. An unlisted index
        // such as 30 or -1 sends the 0 key.
        switch (id) {
            case 0:
                fragment.togglePower(view);
                return;
            case 1:
                fragment.sendMenuRight(view);
                return;
            case 2:
                fragment.sendMenuUp(view);
                return;
            case 3:
                fragment.sendMenuDown(view);
                return;
            case 4:
                fragment.sendMenuOk(view);
                return;
            case 5:
                // Index 5 calls sendMute, not a toggle, in the same slot other listeners use for
                // mute.
                fragment.sendMute(view);
                return;
            case 6:
                fragment.sendButtonAv(view);
                return;
            case 7:
                fragment.sendChannelList(view);
                return;
            case 8:
                fragment.sendGreen(view);
                return;
            case 9:
                fragment.sendRed(view);
                return;
            case 10:
                fragment.sendYellow(view);
                return;
            case 11:
                fragment.openMainActivity(view);
                return;
            case 12:
                fragment.sendBlue(view);
                return;
            case 13:
                fragment.toggleDialpadMenus(view);
                return;
            case 14:
                fragment.sendChannelUp(view);
                return;
            case 15:
                fragment.sendChannelDown(view);
                return;
            case 16:
                fragment.sendVolumeUp(view);
                return;
            case 17:
                fragment.sendVolumeDown(view);
                return;
            case 18:
                fragment.sendMenu(view);
                return;
            case 19:
                fragment.sendMenuLeft(view);
                return;
            case 20:
                // Digit keys use the sendCh methods: index 20 is 1 through index 28 is 9.
                fragment.sendCh1(view);
                return;
            case 21:
                fragment.sendCh2(view);
                return;
            case 22:
                fragment.sendCh3(view);
                return;
            case 23:
                fragment.sendCh4(view);
                return;
            case 24:
                fragment.sendCh5(view);
                return;
            case 25:
                fragment.sendCh6(view);
                return;
            case 26:
                fragment.sendCh7(view);
                return;
            case 27:
                fragment.sendCh8(view);
                return;
            case 28:
                fragment.sendCh9(view);
                return;
            // This branch handles index 29 as the 0 key, and it also catches every other value not
            // listed above.
            default:
                fragment.sendCh0(view);
                return;
        }
    }
}
