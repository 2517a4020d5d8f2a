/*
 * Sends a click on an NFusionSTB remote button to one static NFusionSTB method, chosen by the
 * index the listener was built with. Each button has its own listener holding the shared
 * NFusionSTB object and its number. When clicked, the switch picks the method and hands it that
 * object and the clicked view. Both fields are final, so the mapping for a button never changes
 * after construction.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.NFusionSTB;

public final class NFusionStbButtonListener implements View.OnClickListener {
    /**
     * Button number matched on each click; values 0 to 28 have their own case, and all others use
     * the default branch.
     */
    public final int index;
    /**
     * NFusionSTB object passed unchanged to every method this listener calls.
     */
    public final NFusionSTB remote;

    /**
     * A null nFusionStb is stored without complaint and first reaches NFusionSTB code when the
     * button is clicked.
     */
    public NFusionStbButtonListener(NFusionSTB nFusionStb, int i) {
        this.index = i;
        this.remote = nFusionStb;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        NFusionSTB nFusionStb = this.remote;
        // Each branch returns after its single call, so exactly one method runs per click; index
        // 12, for example, calls pressBlue only.
        switch (i) {
            case 0:
                NFusionSTB.pressPower(nFusionStb, view);
                return;
            case 1:
                NFusionSTB.pressMenuUp(nFusionStb, view);
                return;
            case 2:
                NFusionSTB.pressMenuDown(nFusionStb, view);
                return;
            case 3:
                NFusionSTB.pressMenuOk(nFusionStb, view);
                return;
            case 4:
                NFusionSTB.toggleMute(nFusionStb, view);
                return;
            case 5:
                NFusionSTB.pressAvButton(nFusionStb, view);
                return;
            case 6:
                NFusionSTB.pressIndex(nFusionStb, view);
                return;
            case 7:
                NFusionSTB.pressChannelList(nFusionStb, view);
                return;
            case 8:
                NFusionSTB.pressGreen(nFusionStb, view);
                return;
            case 9:
                NFusionSTB.pressRed(nFusionStb, view);
                return;
            case 10:
                NFusionSTB.pressYellow(nFusionStb, view);
                return;
            case 11:
                NFusionSTB.openMainActivity(nFusionStb, view);
                return;
            case 12:
                NFusionSTB.pressBlue(nFusionStb, view);
                return;
            case 13:
                NFusionSTB.pressApps(nFusionStb, view);
                return;
            case 14:
                NFusionSTB.toggleDialpadMenu(nFusionStb, view);
                return;
            case 15:
                NFusionSTB.pressChannelUp(nFusionStb, view);
                return;
            case 16:
                NFusionSTB.pressChannelDown(nFusionStb, view);
                return;
            case 17:
                NFusionSTB.pressVolumeUp(nFusionStb, view);
                return;
            case 18:
                // Index 18 uses volumeDownPressed, while its neighbour index 17 uses
                // pressVolumeUp; both take the same arguments.
                NFusionSTB.volumeDownPressed(nFusionStb, view);
                return;
            case 19:
                NFusionSTB.pressMenu(nFusionStb, view);
                return;
            case 20:
                NFusionSTB.pressMenuLeft(nFusionStb, view);
                return;
            case 21:
                NFusionSTB.pressMenuRight(nFusionStb, view);
                return;
            // Cases 22 to 28 call digit1Pressed through digit7Pressed, so the digit equals index
            // minus 21; for example 25 gives digit4Pressed.
            case 22:
                NFusionSTB.digit1Pressed(nFusionStb, view);
                return;
            case 23:
                NFusionSTB.digit2Pressed(nFusionStb, view);
                return;
            case 24:
                NFusionSTB.digit3Pressed(nFusionStb, view);
                return;
            case 25:
                NFusionSTB.digit4Pressed(nFusionStb, view);
                return;
            case 26:
                NFusionSTB.digit5Pressed(nFusionStb, view);
                return;
            case 27:
                NFusionSTB.digit6Pressed(nFusionStb, view);
                return;
            case 28:
                NFusionSTB.digit7Pressed(nFusionStb, view);
                return;
            // Catches 29 and any value outside 0 to 28, such as -1, which all call digit8Pressed.
            default:
                NFusionSTB.digit8Pressed(nFusionStb, view);
                return;
        }
    }
}
