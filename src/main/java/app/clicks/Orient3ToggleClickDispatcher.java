/*
 * A second Orient3 click listener covers the two digit handlers that Orient3ClickDispatcher has no
 * case for. Index 0 calls pressChannel0, and any other index, not only 1, calls pressChannel9.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Orient3;

public final class Orient3ToggleClickDispatcher implements View.OnClickListener {
    public final Orient3 target;
    public final int clickIndex;

    public Orient3ToggleClickDispatcher(Orient3 t, int i) {
        this.target = t;
        this.clickIndex = i;
    }

    @Override
    public final void onClick(View v) {
    switch (clickIndex) {
            case 0 -> Orient3.pressChannel0(target, v);
            default -> Orient3.pressChannel9(target, v);
        }
    }
}
