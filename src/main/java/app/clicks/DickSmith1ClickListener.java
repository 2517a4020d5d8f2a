/*
 * Sends each key press on a DickSmith1 remote screen to the matching handler on DickSmith1's
 * Kotlin companion object. DickSmith1 builds one listener per key and gives it the fragment and a
 * fixed index. On each click, onClick switches on that index and passes the fragment and the
 * clicked view to the chosen handler. Indexes 0 and 5 call sendPower and sendMute, where several
 * other remotes here call toggle handlers at the same positions.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.DickSmith1;

// The key listener DickSmith1 constructs: the index it is given picks that key's handler on the fragment.
public final class DickSmith1ClickListener implements View.OnClickListener {
    /**
     * The fragment every handler works on. The handlers are static companion members, so this
     * field is passed as their first argument.
     */
    public final DickSmith1 fragment;
    /**
     * The fixed key index. It uses the same layout as the other remote listeners: 0 to 19 are
     * control keys and 20 to 28 are the digits 1 to 9.
     */
    public final int id;

    public DickSmith1ClickListener(DickSmith1 fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        // This switch has a default branch, so every int reaches some handler. Any index other
        // than 0 to 28 ends at the 0 key.
        switch (id) {
            case 0:
                // Index 0 calls sendPower, not a toggle handler; whatever on/off tracking exists
                // is left entirely to that handler.
                DickSmith1.Companion.sendPower(fragment, view);
                return;
            case 1:
                DickSmith1.Companion.sendMenuRight(fragment, view);
                return;
            case 2:
                DickSmith1.Companion.sendMenuUp(fragment, view);
                return;
            case 3:
                DickSmith1.Companion.sendMenuDown(fragment, view);
                return;
            case 4:
                DickSmith1.Companion.sendMenuOk(fragment, view);
                return;
            case 5:
                // Index 5 calls sendMute in the slot where other listeners call toggleMute, so the
                // index layout stays the same across remotes.
                DickSmith1.Companion.sendMute(fragment, view);
                return;
            case 6:
                DickSmith1.Companion.sendButtonAv(fragment, view);
                return;
            case 7:
                DickSmith1.Companion.sendChannelList(fragment, view);
                return;
            case 8:
                DickSmith1.Companion.sendGreen(fragment, view);
                return;
            case 9:
                DickSmith1.Companion.sendRed(fragment, view);
                return;
            case 10:
                DickSmith1.Companion.sendYellow(fragment, view);
                return;
            case 11:
                DickSmith1.Companion.openMainActivity(fragment, view);
                return;
            case 12:
                DickSmith1.Companion.sendBlue(fragment, view);
                return;
            case 13:
                DickSmith1.Companion.toggleDialpadMenus(fragment, view);
                return;
            case 14:
                DickSmith1.Companion.sendChannelUp(fragment, view);
                return;
            case 15:
                DickSmith1.Companion.sendChannelDown(fragment, view);
                return;
            case 16:
                DickSmith1.Companion.sendVolumeUp(fragment, view);
                return;
            case 17:
                DickSmith1.Companion.sendVolumeDown(fragment, view);
                return;
            case 18:
                DickSmith1.Companion.sendMenu(fragment, view);
                return;
            case 19:
                DickSmith1.Companion.sendMenuLeft(fragment, view);
                return;
            // Digit keys begin here: index 20 is 1 through index 28 is 9, so a digit's index is 19
            // plus the digit.
            case 20:
                DickSmith1.Companion.sendChannel1(fragment, view);
                return;
            case 21:
                DickSmith1.Companion.sendChannel2(fragment, view);
                return;
            case 22:
                DickSmith1.Companion.sendChannel3(fragment, view);
                return;
            case 23:
                DickSmith1.Companion.sendChannel4(fragment, view);
                return;
            case 24:
                DickSmith1.Companion.sendChannel5(fragment, view);
                return;
            case 25:
                DickSmith1.Companion.sendChannel6(fragment, view);
                return;
            case 26:
                DickSmith1.Companion.sendChannel7(fragment, view);
                return;
            case 27:
                DickSmith1.Companion.sendChannel8(fragment, view);
                return;
            case 28:
                DickSmith1.Companion.sendChannel9(fragment, view);
                return;
            // Index 29 lands here as the 0 key, but so do 30, -1 and any other unlisted value.
            default:
                DickSmith1.Companion.sendChannel0(fragment, view);
                return;
        }
    }
}
