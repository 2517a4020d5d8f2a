/*
 * Covers PolyTron's clickCh9 and clickCh0 handlers, which PolyTronButtonListener does not reach;
 * index 0 selects channel 9.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.PolyTron;

public final class PolyTronExtraListener implements View.OnClickListener {
    public final int index;
    public final PolyTron polyTron;

    public PolyTronExtraListener(PolyTron polyTron, int i) {
        this.index = i;
        this.polyTron = polyTron;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        PolyTron polyTron = this.polyTron;
        switch (i) {
            case 0:
                PolyTron.clickCh9(polyTron, view);
                return;
            // Every index except 0, negatives included, calls clickCh0.
            default:
                PolyTron.clickCh0(polyTron, view);
                return;
        }
    }
}
