/*
 * Turns a click on one of the ArceLik remote's buttons into a call to the matching static pressKey
 * handler. The button's number is fixed when the listener is built. One listener is made per
 * button, holding the device and an index, and onClick hands the device and the clicked view to
 * the handler. Keys 30 and 31 are not reached here and go through ArceLikAltClickListener instead.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.ArceLik;

public final class ArceLikClickListener implements View.OnClickListener {
    /**
     * Which key this listener presses; it is set once in the constructor and never changed, so a
     * listener always sends the same key.
     */
    public final int index;
    /**
     * The screen the key handlers act on, passed as the first argument to every pressKey call.
     */
    public final ArceLik device;

    @Override
    public final void onClick(View view) {
        // An index n from 0 to 28 calls pressKey with the same number, so index 5 calls pressKey5.
        switch (this.index) {
            case 0:
                ArceLik.pressKey0(this.device, view);
                break;
            case 1:
                ArceLik.pressKey1(this.device, view);
                break;
            case 2:
                ArceLik.pressKey2(this.device, view);
                break;
            case 3:
                ArceLik.pressKey3(this.device, view);
                break;
            case 4:
                ArceLik.pressKey4(this.device, view);
                break;
            case 5:
                ArceLik.pressKey5(this.device, view);
                break;
            case 6:
                ArceLik.pressKey6(this.device, view);
                break;
            case 7:
                ArceLik.pressKey7(this.device, view);
                break;
            case 8:
                ArceLik.pressKey8(this.device, view);
                break;
            case 9:
                ArceLik.pressKey9(this.device, view);
                break;
            case 10:
                ArceLik.pressKey10(this.device, view);
                break;
            case 11:
                ArceLik.pressKey11(this.device, view);
                break;
            case 12:
                ArceLik.pressKey12(this.device, view);
                break;
            case 13:
                ArceLik.pressKey13(this.device, view);
                break;
            case 14:
                ArceLik.pressKey14(this.device, view);
                break;
            case 15:
                ArceLik.pressKey15(this.device, view);
                break;
            case 16:
                ArceLik.pressKey16(this.device, view);
                break;
            case 17:
                ArceLik.pressKey17(this.device, view);
                break;
            case 18:
                ArceLik.pressKey18(this.device, view);
                break;
            case 19:
                ArceLik.pressKey19(this.device, view);
                break;
            case 20:
                ArceLik.pressKey20(this.device, view);
                break;
            case 21:
                ArceLik.pressKey21(this.device, view);
                break;
            case 22:
                ArceLik.pressKey22(this.device, view);
                break;
            case 23:
                ArceLik.pressKey23(this.device, view);
                break;
            case 24:
                ArceLik.pressKey24(this.device, view);
                break;
            case 25:
                ArceLik.pressKey25(this.device, view);
                break;
            case 26:
                ArceLik.pressKey26(this.device, view);
                break;
            case 27:
                ArceLik.pressKey27(this.device, view);
                break;
            case 28:
                ArceLik.pressKey28(this.device, view);
                break;
            // Any index not matched above falls here: 29, but also negatives and values from 30
            // upward, so an out-of-range index presses key 29 and raises no error.
            default:
                ArceLik.pressKey29(this.device, view);
                break;
        }
    }

    /**
     * Arguments come device first and index second, the reverse of the field order.
     */
    public ArceLikClickListener(ArceLik arceLik, int i) {
        this.index = i;
        this.device = arceLik;
    }
}
