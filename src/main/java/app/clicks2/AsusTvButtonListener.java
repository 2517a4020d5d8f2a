/*
 * Routes a click on one remote-screen button to a static Asus_Tv handler chosen by a number fixed
 * when the listener is built. The screen creates one instance per button, giving it the Asus_Tv
 * instance and a button number. On each click a switch picks the handler, which receives that same
 * instance and the clicked view. The fields are final, so one instance can serve repeated clicks;
 * any state lives in Asus_Tv.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.Asus_Tv;

public final class AsusTvButtonListener implements View.OnClickListener {
    /**
     * Button number, read on every click. Each of 0 through 28 selects its own handler, and any
     * other value falls to the default branch.
     */
    public final int index;
    /**
     * The Asus_Tv instance passed as the first argument to whichever handler runs.
     */
    public final Asus_Tv remote;

    /**
     * Nothing is checked here; a null asusTv is stored as given and only reaches a handler when a
     * click happens.
     */
    public AsusTvButtonListener(Asus_Tv asusTv, int i) {
        this.index = i;
        this.remote = asusTv;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        Asus_Tv asusTv = this.remote;
        // Every case returns at once, so one click runs exactly one handler; for example index 17
        // calls startVolumeUpRepeat and nothing more.
        switch (i) {
            case 0:
                Asus_Tv.togglePower(asusTv, view);
                return;
            case 1:
                Asus_Tv.sendMenuUp(asusTv, view);
                return;
            case 2:
                Asus_Tv.sendMenuDown(asusTv, view);
                return;
            case 3:
                Asus_Tv.sendMenuOk(asusTv, view);
                return;
            case 4:
                Asus_Tv.toggleMute(asusTv, view);
                return;
            case 5:
                Asus_Tv.sendButtonAV(asusTv, view);
                return;
            case 6:
                Asus_Tv.sendIndex(asusTv, view);
                return;
            case 7:
                Asus_Tv.sendChannelList(asusTv, view);
                return;
            case 8:
                Asus_Tv.sendGreen(asusTv, view);
                return;
            case 9:
                Asus_Tv.sendRed(asusTv, view);
                return;
            case 10:
                Asus_Tv.sendYellow(asusTv, view);
                return;
            case 11:
                Asus_Tv.openMainActivity(asusTv, view);
                return;
            case 12:
                Asus_Tv.sendBlue(asusTv, view);
                return;
            case 13:
                Asus_Tv.showAppsToast(asusTv, view);
                return;
            case 14:
                Asus_Tv.toggleDialpadMenus(asusTv, view);
                return;
            case 15:
                Asus_Tv.sendChannelUp(asusTv, view);
                return;
            case 16:
                Asus_Tv.sendChannelDown(asusTv, view);
                return;
            case 17:
                Asus_Tv.startVolumeUpRepeat(asusTv, view);
                return;
            case 18:
                Asus_Tv.startVolumeDownRepeat(asusTv, view);
                return;
            case 19:
                Asus_Tv.sendMenu(asusTv, view);
                return;
            case 20:
                Asus_Tv.sendMenuLeft(asusTv, view);
                return;
            case 21:
                Asus_Tv.sendMenuRight(asusTv, view);
                return;
            case 22:
                Asus_Tv.sendChannel1(asusTv, view);
                return;
            case 23:
                Asus_Tv.sendChannel2(asusTv, view);
                return;
            case 24:
                Asus_Tv.sendChannel3(asusTv, view);
                return;
            case 25:
                Asus_Tv.sendChannel4(asusTv, view);
                return;
            case 26:
                Asus_Tv.sendChannel5(asusTv, view);
                return;
            case 27:
                Asus_Tv.sendChannel6(asusTv, view);
                return;
            case 28:
                Asus_Tv.sendChannel7(asusTv, view);
                return;
            // Index 29 lands here, and so does any value outside 0 to 28, such as -1 or 40, so a
            // wrongly numbered button calls sendChannel8 rather than doing nothing.
            default:
                Asus_Tv.sendChannel8(asusTv, view);
                return;
        }
    }
}
