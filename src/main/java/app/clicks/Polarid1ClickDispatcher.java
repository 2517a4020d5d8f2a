/*
 * Maps each key click on a Polarid1 remote screen to a click handler on Polarid1's Kotlin
 * companion object, passing the fragment and the clicked view. The handlers use a click prefix,
 * but the index layout matches the other remotes. For example, index 11 calls clickHome where
 * others call openMainActivity, and index 13 calls clickDialpadToggle.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Polarid1;

// The key listener Polarid1 constructs: the index it is given picks that key's handler on the fragment.
public final class Polarid1ClickDispatcher implements View.OnClickListener {
    /**
     * The fragment handed to every companion handler as its first argument.
     */
    public final Polarid1 fragment;
    /**
     * The fixed key index. Indexes 0 to 19 are control keys, 20 to 28 are the digits 1 to 9, and
     * 29 is the digit 0.
     */
    public final int id;

    public Polarid1ClickDispatcher(Polarid1 fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        // There is no default branch, so an index outside 0 to 29 makes the click a no-op.
        switch (id) {
            case 0:
                Polarid1.Companion.clickPower(fragment, view);
                return;
            case 1:
                Polarid1.Companion.clickMenuRight(fragment, view);
                return;
            case 2:
                Polarid1.Companion.clickMenuUp(fragment, view);
                return;
            case 3:
                Polarid1.Companion.clickMenuDown(fragment, view);
                return;
            case 4:
                Polarid1.Companion.clickMenuOk(fragment, view);
                return;
            case 5:
                Polarid1.Companion.clickMute(fragment, view);
                return;
            case 6:
                Polarid1.Companion.clickAv(fragment, view);
                return;
            case 7:
                Polarid1.Companion.clickChannelList(fragment, view);
                return;
            case 8:
                Polarid1.Companion.clickGreen(fragment, view);
                return;
            case 9:
                Polarid1.Companion.clickRed(fragment, view);
                return;
            case 10:
                Polarid1.Companion.clickYellow(fragment, view);
                return;
            case 11:
                // Index 11 keeps the slot that other listeners use for opening the main activity,
                // here under the name clickHome.
                Polarid1.Companion.clickHome(fragment, view);
                return;
            case 12:
                Polarid1.Companion.clickBlue(fragment, view);
                return;
            case 13:
                Polarid1.Companion.clickDialpadToggle(fragment, view);
                return;
            case 14:
                Polarid1.Companion.clickChannelUp(fragment, view);
                return;
            case 15:
                Polarid1.Companion.clickChannelDown(fragment, view);
                return;
            case 16:
                Polarid1.Companion.clickVolumeUp(fragment, view);
                return;
            case 17:
                Polarid1.Companion.clickVolumeDown(fragment, view);
                return;
            case 18:
                Polarid1.Companion.clickMenu(fragment, view);
                return;
            case 19:
                Polarid1.Companion.clickMenuLeft(fragment, view);
                return;
            case 20:
                // Digit keys start here: index 20 is 1 and index 28 is 9, with 0 at index 29.
                Polarid1.Companion.clickChannel1(fragment, view);
                return;
            case 21:
                Polarid1.Companion.clickChannel2(fragment, view);
                return;
            case 22:
                Polarid1.Companion.clickChannel3(fragment, view);
                return;
            case 23:
                Polarid1.Companion.clickChannel4(fragment, view);
                return;
            case 24:
                Polarid1.Companion.clickChannel5(fragment, view);
                return;
            case 25:
                Polarid1.Companion.clickChannel6(fragment, view);
                return;
            case 26:
                Polarid1.Companion.clickChannel7(fragment, view);
                return;
            case 27:
                Polarid1.Companion.clickChannel8(fragment, view);
                return;
            case 28:
                Polarid1.Companion.clickChannel9(fragment, view);
                return;
            case 29:
                Polarid1.Companion.clickChannel0(fragment, view);
                return;
        }
    }
}
