/*
 * Forwards an ArceLik button click to pressKey30 or pressKey31, the two keys that the switch in
 * ArceLikClickListener never reaches.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.ArceLik;

public final class ArceLikAltClickListener implements View.OnClickListener {
    public final int index;
    public final ArceLik device;

    @Override
    public final void onClick(View view) {
        int i = this.index;
        ArceLik arceLik = this.device;
        // Only index 0 calls pressKey30; any other value calls pressKey31.
        if (i != 0) {
            ArceLik.pressKey31(arceLik, view);
        } else {
            ArceLik.pressKey30(arceLik, view);
        }
    }

    public ArceLikAltClickListener(ArceLik arceLik, int i) {
        this.index = i;
        this.device = arceLik;
    }
}
