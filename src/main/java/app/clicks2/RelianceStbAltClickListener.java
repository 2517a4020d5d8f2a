/*
 * Forwards a Reliance_STB button click to the channel 9 or channel 0 handler, the two digits that
 * the switch in RelianceStbClickListener does not reach.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.Reliance_STB;

public final class RelianceStbAltClickListener implements View.OnClickListener {
    public final int index;
    public final Reliance_STB device;

    @Override
    public final void onClick(View view) {
        int i = this.index;
        Reliance_STB device = this.device;
        // Only index 0 takes the channel 9 branch; every other value, negatives included, takes
        // channel 0.
        if (i != 0) {
            Reliance_STB.onChannel0Click(device, view);
        } else {
            Reliance_STB.onChannel9Click(device, view);
        }
    }

    public RelianceStbAltClickListener(Reliance_STB reliance_STB, int i) {
        this.index = i;
        this.device = reliance_STB;
    }
}
