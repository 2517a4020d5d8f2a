/*
 * Supplies the two Orient2 digit presses that Orient2ClickListener has no case for, choosing one
 * by an index fixed at construction.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Orient2;

// Routes a click to Orient2's channel 0 handler for index 0, else to channel 9.
public final class Orient2SecondaryClickListener
implements View.OnClickListener {
    public final int commandIndex;
    public final Orient2 target;

    public Orient2SecondaryClickListener(Orient2 target, int n) {
        this.commandIndex = n;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int n = this.commandIndex;
        Orient2 target = this.target;
        // Any non-zero index, negatives included, picks pressCh9; only exactly 0 reaches pressCh0.
        if (n != 0) {
            Orient2.pressCh9(target, view);
            return;
        }
        Orient2.pressCh0(target, view);
    }
}
