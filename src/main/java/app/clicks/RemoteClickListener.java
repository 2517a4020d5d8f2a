/*
 * Serves key clicks for two remote screens, Pioneer2 and Nexus2, with a single listener class.
 * Each constructor fills one fragment field and leaves the other null. On each click, onClick uses
 * that nullness to choose between the Pioneer2 and Nexus2 mappings. Both mappings use the same 0
 * to 29 index layout, so a given index means the same key on either screen, and each index calls a
 * static handler on the matching fragment's Kotlin companion object.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Nexus2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Pioneer2;

// The key listener Pioneer2 and Nexus2 construct: the index it is given picks that key's handler on
// the fragment it was made for.
public final class RemoteClickListener implements View.OnClickListener {
    /**
     * Set only by the Pioneer2 constructor, and null whenever this listener serves a Nexus2.
     */
    public final Pioneer2 pioneer2;
    /**
     * Set only by the Nexus2 constructor, and null whenever this listener serves a Pioneer2.
     */
    public final Nexus2 nexus2;
    /**
     * The key index shared by both mappings. For example, 16 is volume up and 29 is the digit 0 on
     * either screen.
     */
    public final int id;

    /**
     * Java picks this overload from the argument's static type at compile time. The fragment
     * passed should be non-null, because onClick only treats a non-null pioneer2 as a Pioneer2
     * listener.
     */
    public RemoteClickListener(Pioneer2 fragment, int id) {
        this.pioneer2 = fragment;
        this.nexus2 = null;
        this.id = id;
    }

    /**
     * This overload sets pioneer2 to null, which makes every click take the Nexus2 branch.
     */
    public RemoteClickListener(Nexus2 fragment, int id) {
        this.pioneer2 = null;
        this.nexus2 = fragment;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        // The null check on pioneer2 is the only marker of which screen this listener belongs to.
        // It is tested first, and everything else goes to the Nexus2 mapping.
        if (pioneer2 != null) {
            onPioneer2Click(pioneer2, view);
        } else {
            onNexus2Click(nexus2, view);
        }
    }

    /**
     * The fragment arrives as a parameter, so the field is read only once per click, in onClick.
     */
    private void onPioneer2Click(Pioneer2 pioneer2, View view) {
        // There is no default branch, so an index outside 0 to 29 does nothing on a Pioneer2
        // screen.
        switch (id) {
            case 0:
                Pioneer2.Companion.togglePower(pioneer2, view);
                return;
            case 1:
                Pioneer2.Companion.sendMenuRight(pioneer2, view);
                return;
            case 2:
                Pioneer2.Companion.sendMenuUp(pioneer2, view);
                return;
            case 3:
                Pioneer2.Companion.sendMenuDown(pioneer2, view);
                return;
            case 4:
                Pioneer2.Companion.sendMenuOk(pioneer2, view);
                return;
            case 5:
                Pioneer2.Companion.toggleMute(pioneer2, view);
                return;
            case 6:
                Pioneer2.Companion.sendButtonAv(pioneer2, view);
                return;
            case 7:
                Pioneer2.Companion.sendChannelList(pioneer2, view);
                return;
            case 8:
                Pioneer2.Companion.sendGreen(pioneer2, view);
                return;
            case 9:
                Pioneer2.Companion.sendRed(pioneer2, view);
                return;
            case 10:
                Pioneer2.Companion.sendYellow(pioneer2, view);
                return;
            case 11:
                Pioneer2.Companion.openMainActivity(pioneer2, view);
                return;
            case 12:
                Pioneer2.Companion.sendBlue(pioneer2, view);
                return;
            case 13:
                Pioneer2.Companion.toggleDialpadMenus(pioneer2, view);
                return;
            case 14:
                Pioneer2.Companion.sendChannelUp(pioneer2, view);
                return;
            case 15:
                Pioneer2.Companion.sendChannelDown(pioneer2, view);
                return;
            case 16:
                Pioneer2.Companion.sendVolumeUp(pioneer2, view);
                return;
            case 17:
                Pioneer2.Companion.sendVolumeDown(pioneer2, view);
                return;
            case 18:
                Pioneer2.Companion.sendMenu(pioneer2, view);
                return;
            case 19:
                Pioneer2.Companion.sendMenuLeft(pioneer2, view);
                return;
            case 20:
                // Indexes 20 to 28 send the digits 1 to 9, and 29 sends the digit 0.
                Pioneer2.Companion.sendChannel1(pioneer2, view);
                return;
            case 21:
                Pioneer2.Companion.sendChannel2(pioneer2, view);
                return;
            case 22:
                Pioneer2.Companion.sendChannel3(pioneer2, view);
                return;
            case 23:
                Pioneer2.Companion.sendChannel4(pioneer2, view);
                return;
            case 24:
                Pioneer2.Companion.sendChannel5(pioneer2, view);
                return;
            case 25:
                Pioneer2.Companion.sendChannel6(pioneer2, view);
                return;
            case 26:
                Pioneer2.Companion.sendChannel7(pioneer2, view);
                return;
            case 27:
                Pioneer2.Companion.sendChannel8(pioneer2, view);
                return;
            case 28:
                Pioneer2.Companion.sendChannel9(pioneer2, view);
                return;
            case 29:
                Pioneer2.Companion.sendChannel0(pioneer2, view);
                return;
        }
    }

    /**
     * Mirrors the Pioneer2 mapping case for case, calling the same-named handlers on Nexus2's
     * companion object, so a key's index does not depend on the screen.
     */
    private void onNexus2Click(Nexus2 nexus2, View view) {
        // There is no default branch here either, so an unlisted index such as 30 makes the click
        // a no-op.
        switch (id) {
            case 0:
                Nexus2.Companion.togglePower(nexus2, view);
                return;
            case 1:
                Nexus2.Companion.sendMenuRight(nexus2, view);
                return;
            case 2:
                Nexus2.Companion.sendMenuUp(nexus2, view);
                return;
            case 3:
                Nexus2.Companion.sendMenuDown(nexus2, view);
                return;
            case 4:
                Nexus2.Companion.sendMenuOk(nexus2, view);
                return;
            case 5:
                Nexus2.Companion.toggleMute(nexus2, view);
                return;
            case 6:
                Nexus2.Companion.sendButtonAv(nexus2, view);
                return;
            case 7:
                Nexus2.Companion.sendChannelList(nexus2, view);
                return;
            case 8:
                Nexus2.Companion.sendGreen(nexus2, view);
                return;
            case 9:
                Nexus2.Companion.sendRed(nexus2, view);
                return;
            case 10:
                Nexus2.Companion.sendYellow(nexus2, view);
                return;
            case 11:
                // Index 11 calls openMainActivity rather than sending a key, just as it does in
                // the Pioneer2 mapping.
                Nexus2.Companion.openMainActivity(nexus2, view);
                return;
            case 12:
                Nexus2.Companion.sendBlue(nexus2, view);
                return;
            case 13:
                Nexus2.Companion.toggleDialpadMenus(nexus2, view);
                return;
            case 14:
                Nexus2.Companion.sendChannelUp(nexus2, view);
                return;
            case 15:
                Nexus2.Companion.sendChannelDown(nexus2, view);
                return;
            case 16:
                Nexus2.Companion.sendVolumeUp(nexus2, view);
                return;
            case 17:
                Nexus2.Companion.sendVolumeDown(nexus2, view);
                return;
            case 18:
                Nexus2.Companion.sendMenu(nexus2, view);
                return;
            case 19:
                Nexus2.Companion.sendMenuLeft(nexus2, view);
                return;
            case 20:
                // The Nexus2 digit keys follow the same order: index 20 is 1 through index 28 is
                // 9, then 0 at index 29.
                Nexus2.Companion.sendChannel1(nexus2, view);
                return;
            case 21:
                Nexus2.Companion.sendChannel2(nexus2, view);
                return;
            case 22:
                Nexus2.Companion.sendChannel3(nexus2, view);
                return;
            case 23:
                Nexus2.Companion.sendChannel4(nexus2, view);
                return;
            case 24:
                Nexus2.Companion.sendChannel5(nexus2, view);
                return;
            case 25:
                Nexus2.Companion.sendChannel6(nexus2, view);
                return;
            case 26:
                Nexus2.Companion.sendChannel7(nexus2, view);
                return;
            case 27:
                Nexus2.Companion.sendChannel8(nexus2, view);
                return;
            case 28:
                Nexus2.Companion.sendChannel9(nexus2, view);
                return;
            case 29:
                Nexus2.Companion.sendChannel0(nexus2, view);
                return;
        }
    }
}
