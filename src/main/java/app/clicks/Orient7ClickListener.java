/*
 * Routes clicks to Orient7's static handlers by a fixed index, passing the stored Orient7 instance
 * and the clicked view. Its slot layout differs from the other per-model listeners: index 7 calls
 * sendIndex, which moves the following controls up one slot, so sendChannelList is at 8,
 * sendYellow at 12 and sendMenuLeft at 20. Channel handlers sendChannel1 to sendChannel7 occupy 21
 * to 27, and every other index reaches sendChannel8.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Orient7;

public final class Orient7ClickListener implements View.OnClickListener {
    public final Orient7 model;
    /**
     * Must follow the Orient7 layout rather than the ApexModel_2 one; an index built for the
     * shared layout lands on a different action here, for example 8 calls sendChannelList instead
     * of a colour handler.
     */
    public final int index;

    public Orient7ClickListener(Orient7 model, int index) {
        this.index = index;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        // Because of the extra sendIndex slot, digit n sits at 20 + n; for example, index 24 calls
        // sendChannel4.
        switch (this.index) {
            case 0:
                Orient7.togglePower(this.model, view);
                break;
            case 1:
                Orient7.sendMenuRight(this.model, view);
                break;
            case 2:
                Orient7.sendMenuUp(this.model, view);
                break;
            case 3:
                Orient7.sendMenuDown(this.model, view);
                break;
            case 4:
                Orient7.sendMenuOk(this.model, view);
                break;
            case 5:
                Orient7.toggleMute(this.model, view);
                break;
            case 6:
                Orient7.sendButtonAV(this.model, view);
                break;
            case 7:
                Orient7.sendIndex(this.model, view);
                break;
            case 8:
                Orient7.sendChannelList(this.model, view);
                break;
            case 9:
                Orient7.sendGreen(this.model, view);
                break;
            case 10:
                Orient7.sendRed(this.model, view);
                break;
            case 11:
                Orient7.openMainActivity(this.model, view);
                break;
            case 12:
                Orient7.sendYellow(this.model, view);
                break;
            case 13:
                Orient7.sendBlue(this.model, view);
                break;
            case 14:
                Orient7.toggleDialpad(this.model, view);
                break;
            case 15:
                Orient7.sendChannelUp(this.model, view);
                break;
            case 16:
                Orient7.sendChannelDown(this.model, view);
                break;
            case 17:
                Orient7.sendVolumeUp(this.model, view);
                break;
            case 18:
                Orient7.sendVolumeDown(this.model, view);
                break;
            case 19:
                Orient7.sendMenu(this.model, view);
                break;
            case 20:
                Orient7.sendMenuLeft(this.model, view);
                break;
            case 21:
                Orient7.sendChannel1(this.model, view);
                break;
            case 22:
                Orient7.sendChannel2(this.model, view);
                break;
            case 23:
                Orient7.sendChannel3(this.model, view);
                break;
            case 24:
                Orient7.sendChannel4(this.model, view);
                break;
            case 25:
                Orient7.sendChannel5(this.model, view);
                break;
            case 26:
                Orient7.sendChannel6(this.model, view);
                break;
            case 27:
                Orient7.sendChannel7(this.model, view);
                break;
            // Index 28 and every other unmatched value, including negatives, call sendChannel8.
            default:
                Orient7.sendChannel8(this.model, view);
                break;
        }

    }
}
