/*
 * Sends clicks to the static button methods of Haier9. A listener stores a Haier9 object and a
 * fixed button index. On each click the switch calls one static method chosen by that index, with
 * the stored object and the clicked view. Indices 0 to 19 cover power, menu moves, mute, AV, the
 * colour keys, the channel list, openMainActivity, the dialpad toggle, and the channel and volume
 * steps. Indices 20 to 28 call sendCh1 to sendCh9.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier9;

/**
 * With only final fields, an instance is bound to one button for its lifetime.
 */
public final class Haier9ButtonListener implements View.OnClickListener {
    /**
     * Selector for the switch. Cases cover 0 to 28, and any other value reaches the default.
     */
    public final int buttonIndex;
    /**
     * Given unchanged to whichever static method the index selects. It is not checked for null.
     */
    public final Haier9 fragment;

    /**
     * The parameter has the same name as its type, so inside this constructor Haier9 means the
     * parameter. In onClick that parameter is out of scope, so the same name resolves to the class
     * and its static methods.
     */
    public Haier9ButtonListener(Haier9 Haier9, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.fragment = Haier9;
    }

    @Override
    public final void onClick(View view) {
        // Each case makes one call and exits the switch, so a click fires exactly one button.
        switch (this.buttonIndex) {
            case 0: {
                Haier9.togglePower(fragment, view);
                break;
            }
            case 1: {
                Haier9.sendMenuRight(fragment, view);
                break;
            }
            case 2: {
                Haier9.sendMenuUp(fragment, view);
                break;
            }
            case 3: {
                Haier9.sendMenuDown(fragment, view);
                break;
            }
            case 4: {
                Haier9.sendMenuOk(fragment, view);
                break;
            }
            case 5: {
                Haier9.toggleMute(fragment, view);
                break;
            }
            case 6: {
                Haier9.sendButtonAv(fragment, view);
                break;
            }
            case 7: {
                Haier9.sendChannelList(fragment, view);
                break;
            }
            case 8: {
                Haier9.sendGreen(fragment, view);
                break;
            }
            case 9: {
                Haier9.sendRed(fragment, view);
                break;
            }
            case 10: {
                Haier9.sendYellow(fragment, view);
                break;
            }
            case 11: {
                Haier9.openMainActivity(fragment, view);
                break;
            }
            case 12: {
                Haier9.sendBlue(fragment, view);
                break;
            }
            case 13: {
                Haier9.toggleDialpadMenus(fragment, view);
                break;
            }
            case 14: {
                Haier9.sendChannelUp(fragment, view);
                break;
            }
            case 15: {
                Haier9.sendChannelDown(fragment, view);
                break;}
            case 16: {
                Haier9.sendVolumeUp(fragment, view);
                break;
            }
            case 17: {
                Haier9.sendVolumeDown(fragment, view);
                break;
            }
            case 18: {
                Haier9.sendMenu(fragment, view);
                break;
            }
            case 19: {
                Haier9.sendMenuLeft(fragment, view);
                break;
            }
            // Digit d from 1 to 9 uses index 19 + d; for example, index 24 calls sendCh5.
            case 20: {
                Haier9.sendCh1(fragment, view);
                break;
            }
            case 21: {
                Haier9.sendCh2(fragment, view);
                break;
            }
            case 22: {
                Haier9.sendCh3(fragment, view);
                break;
            }
            case 23: {
                Haier9.sendCh4(fragment, view);
                break;
            }
            case 24: {
                Haier9.sendCh5(fragment, view);
                break;
            }
            case 25: {
                Haier9.sendCh6(fragment, view);
                break;
            }
            case 26: {
                Haier9.sendCh7(fragment, view);
                break;
            }
            case 27: {
                Haier9.sendCh8(fragment, view);
                break;
            }
            case 28: {
                Haier9.sendCh9(fragment, view);
                break;
            }
            // Digit 0 is the fallback: index 29, negative indices and anything above 28 all call
            // sendCh0.
            default: {
                Haier9.sendCh0(fragment, view);
            }
        }
    }
}
