/*
 * Connects each Insignia4 remote button to one handler on Insignia4's static Companion member,
 * keyed by a small integer. The index and the fragment are captured when the listener is
 * constructed. onClick only switches on the index and forwards the fragment plus the clicked View,
 * so all behaviour lives in the Companion methods.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Insignia4;

public final class Insignia4ClickDispatcher implements View.OnClickListener {
    /**
     * Handed explicitly to each Companion method, which receives no implicit fragment reference.
     */
    public final Insignia4 target;
    public final int clickIndex;

    public Insignia4ClickDispatcher(Insignia4 target, int clickIndex) {
        this.target = target;
        this.clickIndex = clickIndex;
    }

    @Override
    public final void onClick(View v) {
    // Example: index 13 calls toggleDialpad and index 22 calls sendChannel3, because digits 1 to 9
    // occupy indices 20 to 28 in order.
    switch (clickIndex) {
            case 0 -> Insignia4.Companion.togglePower(target, v);
            case 1 -> Insignia4.Companion.sendMenuRight(target, v);
            case 2 -> Insignia4.Companion.sendMenuUp(target, v);
            case 3 -> Insignia4.Companion.sendMenuDown(target, v);
            case 4 -> Insignia4.Companion.sendMenuOk(target, v);
            case 5 -> Insignia4.Companion.toggleMute(target, v);
            case 6 -> Insignia4.Companion.sendButtonAv(target, v);
            case 7 -> Insignia4.Companion.sendChannelList(target, v);
            case 8 -> Insignia4.Companion.sendGreen(target, v);
            case 9 -> Insignia4.Companion.sendRed(target, v);
            case 10 -> Insignia4.Companion.sendYellow(target, v);
            case 11 -> Insignia4.Companion.openMainActivity(target, v);
            case 12 -> Insignia4.Companion.sendBlue(target, v);
            case 13 -> Insignia4.Companion.toggleDialpad(target, v);
            case 14 -> Insignia4.Companion.sendChannelUp(target, v);
            case 15 -> Insignia4.Companion.sendChannelDown(target, v);
            case 16 -> Insignia4.Companion.sendVolumeUp(target, v);
            case 17 -> Insignia4.Companion.sendVolumeDown(target, v);
            case 18 -> Insignia4.Companion.sendMenu(target, v);
            case 19 -> Insignia4.Companion.sendMenuLeft(target, v);
            case 20 -> Insignia4.Companion.sendChannel1(target, v);
            case 21 -> Insignia4.Companion.sendChannel2(target, v);
            case 22 -> Insignia4.Companion.sendChannel3(target, v);
            case 23 -> Insignia4.Companion.sendChannel4(target, v);
            case 24 -> Insignia4.Companion.sendChannel5(target, v);
            case 25 -> Insignia4.Companion.sendChannel6(target, v);
            case 26 -> Insignia4.Companion.sendChannel7(target, v);
            case 27 -> Insignia4.Companion.sendChannel8(target, v);
            case 28 -> Insignia4.Companion.sendChannel9(target, v);
            // This is a default rather than case 29, so every unlisted index, not only 29, calls
            // sendChannel0. Adding a new button needs a new case before this line.
            default -> Insignia4.Companion.sendChannel0(target, v);
        }
    }
}
