/*
 * Routes one remote-key tap on a Supra1 fragment to the matching handler on that fragment. Each
 * key view gets its own instance, created with the fragment and a fixed index. onClick switches on
 * that index and forwards the tapped view. The listener holds no state beyond its two final
 * fields, so one instance is needed per key, and an index must mean the same key wherever
 * instances are created.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Supra1;

// The key listener Supra1 constructs: the index it is given picks that key's handler on the fragment.
public final class Supra1ClickListener implements View.OnClickListener {
    /**
     * The fragment whose handlers are called; each handler is also passed this same fragment as
     * its first argument.
     */
    public final Supra1 fragment;
    /**
     * Key index from 0 to 29, fixed at construction, so a view's key cannot be reassigned without
     * making a new listener.
     */
    public final int id;

    public Supra1ClickListener(Supra1 fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        // There is no default branch, so an index outside 0 to 29 makes the tap do nothing, with
        // no error.
        switch (id) {
            case 0:
                fragment.onPowerClicked(fragment, view);
                return;
            case 1:
                // Index 1 is menu right, while menu left sits far off at 19, so the indices do not
                // follow the layout of the arrow keys.
                fragment.onMenuRightClicked(fragment, view);
                return;
            case 2:
                fragment.onMenuUpClicked(fragment, view);
                return;
            case 3:
                fragment.onMenuDownClicked(fragment, view);
                return;
            case 4:
                fragment.onMenuOkClicked(fragment, view);
                return;
            case 5:
                fragment.onMuteClicked(fragment, view);
                return;
            case 6:
                fragment.onButtonAvClicked(fragment, view);
                return;
            case 7:
                fragment.onChannelListClicked(fragment, view);
                return;
            case 8:
                fragment.onGreenClicked(fragment, view);
                return;
            case 9:
                fragment.onRedClicked(fragment, view);
                return;
            case 10:
                fragment.onYellowClicked(fragment, view);
                return;
            case 11:
                fragment.onHomeClicked(fragment, view);
                return;
            case 12:
                fragment.onBlueClicked(fragment, view);
                return;
            case 13:
                fragment.onDialpadToggleClicked(fragment, view);
                return;
            case 14:
                fragment.onChannelUpClicked(fragment, view);
                return;
            case 15:
                fragment.onChannelDownClicked(fragment, view);
                return;
            case 16:
                fragment.onVolumeUpClicked(fragment, view);
                return;
            case 17:
                fragment.onVolumeDownClicked(fragment, view);
                return;
            case 18:
                fragment.onMenuClicked(fragment, view);
                return;
            case 19:
                fragment.onMenuLeftClicked(fragment, view);
                return;
            case 20:
                // Indices 20 to 28 are digits 1 to 9 in order and 29 is digit 0, so digit d from 1
                // to 9 maps to index 19 + d; for example 5 is index 24.
                fragment.onChannel1Clicked(fragment, view);
                return;
            case 21:
                fragment.onChannel2Clicked(fragment, view);
                return;
            case 22:
                fragment.onChannel3Clicked(fragment, view);
                return;
            case 23:
                fragment.onChannel4Clicked(fragment, view);
                return;
            case 24:
                fragment.onChannel5Clicked(fragment, view);
                return;
            case 25:
                fragment.onChannel6Clicked(fragment, view);
                return;
            case 26:
                fragment.onChannel7Clicked(fragment, view);
                return;
            case 27:
                fragment.onChannel8Clicked(fragment, view);
                return;
            case 28:
                fragment.onChannel9Clicked(fragment, view);
                return;
            case 29:
                fragment.onChannel0Clicked(fragment, view);
                return;
        }
    }
}
