/*
 * Has only two branches: code 0 calls sendChannel0 on the Orient7 target, and every other code
 * calls sendChannel9.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Orient7;

/**
 * Click bridge — forwards click callbacks to the target fragment.
 */
public final class Orient7ClickDispatcher implements View.OnClickListener {
    public final int index;
    public final Orient7 target;

    public Orient7ClickDispatcher(Orient7 target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int i = this.index;
        Orient7 f = this.target;
        // Any nonzero code, including 5 or -1, takes the default branch.
        switch (i) {
            case 0: Orient7.sendChannel0(f, v); break;
            default: Orient7.sendChannel9(f, v); break;
        }
    }
}
