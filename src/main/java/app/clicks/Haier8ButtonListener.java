/*
 * Sends clicks to the static button methods of Haier8. A listener holds a Haier8 object and a
 * button index set once in the constructor. When Android calls onClick, the switch calls one
 * static method chosen by the index, passing the stored object and the clicked view. Indices 0 to
 * 19 are power, menu moves, mute, AV, the colour keys, the channel list, openMainActivity, the
 * dialpad toggle, and the channel and volume steps. Indices 20 to 28 call sendCh1 to sendCh9.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier8;

/**
 * Has only final fields, so repeated clicks on one instance always reach the same method.
 */
public final class Haier8ButtonListener implements View.OnClickListener {
    /**
     * Drives the switch in onClick. Values 0 to 28 have dedicated cases, and every other value
     * goes to the default.
     */
    public final int buttonIndex;
    /**
     * Passed as-is as the first argument of each dispatched call, with no null check here.
     */
    public final Haier8 fragment;

    /**
     * Accepts any int as the index. Out-of-range values are not rejected but end up calling
     * sendCh0.
     */
    public Haier8ButtonListener(Haier8 haier8, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.fragment = haier8;
    }

    @Override
    public final void onClick(View view) {
        // One call per case, followed by break, so a click triggers exactly one method.
        switch (this.buttonIndex) {
            case 0: {
                Haier8.togglePower(fragment, view);
                break;
            }
            case 1: {
                Haier8.sendMenuRight(fragment, view);
                break;
            }
            case 2: {
                Haier8.sendMenuUp(fragment, view);
                break;
            }
            case 3: {
                Haier8.sendMenuDown(fragment, view);
                break;
            }
            case 4: {
                Haier8.sendMenuOk(fragment, view);
                break;
            }
            case 5: {
                Haier8.toggleMute(fragment, view);
                break;
            }
            case 6: {
                Haier8.sendButtonAv(fragment, view);
                break;
            }
            case 7: {
                Haier8.sendChannelList(fragment, view);
                break;
            }
            case 8: {
                Haier8.sendGreen(fragment, view);
                break;
            }
            case 9: {
                Haier8.sendRed(fragment, view);
                break;
            }
            case 10: {
                Haier8.sendYellow(fragment, view);
                break;
            }
            case 11: {
                Haier8.openMainActivity(fragment, view);
                break;
            }
            case 12: {
                Haier8.sendBlue(fragment, view);
                break;
            }
            case 13: {
                Haier8.toggleDialpadMenus(fragment, view);
                break;
            }
            case 14: {
                Haier8.sendChannelUp(fragment, view);
                break;
            }
            case 15: {
                Haier8.sendChannelDown(fragment, view);
                break;
            }
            case 16: {
                Haier8.sendVolumeUp(fragment, view);
                break;
            }
            case 17: {
                Haier8.sendVolumeDown(fragment, view);
                break;
            }
            case 18: {
                Haier8.sendMenu(fragment, view);
                break;
            }
            case 19: {
                Haier8.sendMenuLeft(fragment, view);
                break;
            }
            // Digit keys use index 19 + d for digits 1 to 9. Index 20 calls sendCh1 and index 28
            // calls sendCh9.
            case 20: {
                Haier8.sendCh1(fragment, view);
                break;
            }
            case 21: {
                Haier8.sendCh2(fragment, view);
                break;
            }
            case 22: {
                Haier8.sendCh3(fragment, view);
                break;
            }
            case 23: {
                Haier8.sendCh4(fragment, view);
                break;
            }
            case 24: {
                Haier8.sendCh5(fragment, view);
                break;
            }
            case 25: {
                Haier8.sendCh6(fragment, view);
                break;
            }
            case 26: {
                Haier8.sendCh7(fragment, view);
                break;
            }
            case 27: {
                Haier8.sendCh8(fragment, view);
                break;
            }
            case 28: {
                Haier8.sendCh9(fragment, view);
                break;
            }
            // Digit 0 has no explicit case. Index 29, a negative index or any value above 28 all
            // call sendCh0.
            default: {
                Haier8.sendCh0(fragment, view);
            }
        }
    }
}
