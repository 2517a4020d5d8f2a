/*
 * Routes one remote-key tap on an Emerson2 fragment to the matching handler on Emerson2.Helper,
 * passing the fragment and the tapped view. Each key view gets its own instance with a fixed
 * index, and onClick switches on that index. The listener keeps no state beyond its two final
 * fields.
 */
package clicklisteners;

import android.view.View;

import com.dordelix.Smart.TVRemote.fragments.Emerson2;

// The key listener Emerson2 constructs: the index it is given picks that key's handler on the fragment.
public final class IndexClickListener implements View.OnClickListener {
    /**
     * Fragment the Helper handlers act on; it is only passed along and is never called directly
     * here.
     */
    public final Emerson2 fragment;
    /**
     * Key index; 0 to 29 each have a handler, in the same order as Supra1ClickListener.
     */
    public final int id;

    public IndexClickListener(Emerson2 fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        // Unlike Supra1ClickListener, this switch has a default, so 29 and every index outside 0
        // to 28 send digit 0 instead of doing nothing.
        switch (id) {
            case 0:
                // Index 0 is power; the arrow keys are 2 up, 3 down, 19 left and 1 right, with 4
                // as OK in the middle.
                Emerson2.Helper.onPowerClick(fragment, view);
                return;
            case 1:
                Emerson2.Helper.onMenuRightClick(fragment, view);
                return;
            case 2:
                Emerson2.Helper.onMenuUpClick(fragment, view);
                return;
            case 3:
                Emerson2.Helper.onMenuDownClick(fragment, view);
                return;
            case 4:
                Emerson2.Helper.onMenuOkClick(fragment, view);
                return;
            case 5:
                Emerson2.Helper.onMuteClick(fragment, view);
                return;
            case 6:
                Emerson2.Helper.onAvButtonClick(fragment, view);
                return;
            case 7:
                Emerson2.Helper.onChannelListClick(fragment, view);
                return;
            case 8:
                Emerson2.Helper.onGreenClick(fragment, view);
                return;
            case 9:
                Emerson2.Helper.onRedClick(fragment, view);
                return;
            case 10:
                Emerson2.Helper.onYellowClick(fragment, view);
                return;
            case 11:
                Emerson2.Helper.onHomeClick(fragment, view);
                return;
            case 12:
                Emerson2.Helper.onBlueClick(fragment, view);
                return;
            case 13:
                Emerson2.Helper.onDialpadToggleClick(fragment, view);
                return;
            case 14:
                // Index 14 is channel up and 15 is channel down, and 16 and 17 are volume up and
                // down.
                Emerson2.Helper.onChannelUpClick(fragment, view);
                return;
            case 15:
                Emerson2.Helper.onChannelDownClick(fragment, view);
                return;
            case 16:
                Emerson2.Helper.onVolumeUpClick(fragment, view);
                return;
            case 17:
                Emerson2.Helper.onVolumeDownClick(fragment, view);
                return;
            case 18:
                Emerson2.Helper.onMenuClick(fragment, view);
                return;
            case 19:
                Emerson2.Helper.onMenuLeftClick(fragment, view);
                return;
            case 20:
                // Digits 1 to 9 are indices 20 to 28, so digit d is 19 + d; for example 9 is index
                // 28.
                Emerson2.Helper.onChannel1Click(fragment, view);
                return;
            case 21:
                Emerson2.Helper.onChannel2Click(fragment, view);
                return;
            case 22:
                Emerson2.Helper.onChannel3Click(fragment, view);
                return;
            case 23:
                Emerson2.Helper.onChannel4Click(fragment, view);
                return;
            case 24:
                Emerson2.Helper.onChannel5Click(fragment, view);
                return;
            case 25:
                Emerson2.Helper.onChannel6Click(fragment, view);
                return;
            case 26:
                Emerson2.Helper.onChannel7Click(fragment, view);
                return;
            case 27:
                Emerson2.Helper.onChannel8Click(fragment, view);
                return;
            case 28:
                Emerson2.Helper.onChannel9Click(fragment, view);
                return;
            default:
                Emerson2.Helper.onChannel0Click(fragment, view);
                return;
        }
    }
}
