/*
 * Turns a click on one remote button into a call on one of thirty helpers reached through
 * ApexModel_1.Companion, each given the fragment and the clicked view. The constructor fixes both
 * the fragment and the id, and onClick reads nothing else, so the id alone decides the action. Ids
 * 20 to 28 and the default reach the numbered sendChannel helpers, and ids 0 to 19 reach the rest.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.ApexModel_1;

// Forwards a click to the fragment's button handler chosen by id.
public final class ApexClickListener implements View.OnClickListener {
    /**
     * Picks the handler for this button. Ids 0 to 28 match a case of their own. Any other value,
     * including 29, negatives and larger numbers, falls through to sendChannel0.
     */
    public final int id;
    /**
     * Handed to the companion helper on every click along with the view; nothing here checks it
     * for null.
     */
    public final ApexModel_1 fragment;

    /**
     * Stores both values as given; the fragment is first used on the first click.
     */
    public ApexClickListener(ApexModel_1 fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // An unmatched id raises no error and always triggers sendChannel0. A new button
        // therefore needs its own case.
        switch (id) {
            case 0:
                ApexModel_1.Companion.togglePower(fragment, view);
                return;
            // The menu arrows are not contiguous: sendMenuRight, sendMenuUp and sendMenuDown are 1
            // to 3 while sendMenuLeft is 19, so an id has to be looked up here rather than
            // inferred from its neighbours.
            case 1:
                ApexModel_1.Companion.sendMenuRight(fragment, view);
                return;
            case 2:
                ApexModel_1.Companion.sendMenuUp(fragment, view);
                return;
            case 3:
                ApexModel_1.Companion.sendMenuDown(fragment, view);
                return;
            case 4:
                ApexModel_1.Companion.sendMenuOk(fragment, view);
                return;
            case 5:
                ApexModel_1.Companion.toggleMute(fragment, view);
                return;
            case 6:
                ApexModel_1.Companion.sendButtonAv(fragment, view);
                return;
            case 7:
                ApexModel_1.Companion.sendChannelList(fragment, view);
                return;
            case 8:
                ApexModel_1.Companion.sendGreen(fragment, view);
                return;
            case 9:
                ApexModel_1.Companion.sendRed(fragment, view);
                return;
            case 10:
                ApexModel_1.Companion.sendYellow(fragment, view);
                return;
            case 11:
                // openMainActivity at 11 sits between sendYellow at 10 and sendBlue at 12, so the
                // colour helpers occupy 8 to 10 and 12.
                ApexModel_1.Companion.openMainActivity(fragment, view);
                return;
            case 12:
                ApexModel_1.Companion.sendBlue(fragment, view);
                return;
            case 13:
                ApexModel_1.Companion.toggleDialpad(fragment, view);
                return;
            case 14:
                ApexModel_1.Companion.sendChannelUp(fragment, view);
                return;
            case 15:
                ApexModel_1.Companion.sendChannelDown(fragment, view);
                return;
            case 16:
                ApexModel_1.Companion.sendVolumeUp(fragment, view);
                return;
            case 17:
                ApexModel_1.Companion.sendVolumeDown(fragment, view);
                return;
            case 18:
                ApexModel_1.Companion.sendMenu(fragment, view);
                return;
            case 19:
                ApexModel_1.Companion.sendMenuLeft(fragment, view);
                return;
            case 20:
                // The numbered helpers run in order from here: id 19 + n calls sendChannelN for n
                // from 1 to 9, so id 23 calls sendChannel4, while sendChannel0 has no numbered
                // case.
                ApexModel_1.Companion.sendChannel1(fragment, view);
                return;
            case 21:
                ApexModel_1.Companion.sendChannel2(fragment, view);
                return;
            case 22:
                ApexModel_1.Companion.sendChannel3(fragment, view);
                return;
            case 23:
                ApexModel_1.Companion.sendChannel4(fragment, view);
                return;
            case 24:
                ApexModel_1.Companion.sendChannel5(fragment, view);
                return;
            case 25:
                ApexModel_1.Companion.sendChannel6(fragment, view);
                return;
            case 26:
                ApexModel_1.Companion.sendChannel7(fragment, view);
                return;
            case 27:
                ApexModel_1.Companion.sendChannel8(fragment, view);
                return;
            case 28:
                ApexModel_1.Companion.sendChannel9(fragment, view);
                return;
            default:
                ApexModel_1.Companion.sendChannel0(fragment, view);
                return;
        }
    }
}
