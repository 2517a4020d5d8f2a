/*
 * Adds two more Acer_Tv handlers beyond the primary listener's thirty. Index 0 dials channel 9,
 * and every other index, negative ones included, goes to the menu OK handler.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.Acer_Tv;

/** Secondary click listener row for {@link Acer_Tv}. */
public final class AcerTvSecondaryClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Acer_Tv device;

    public AcerTvSecondaryClickListener(Acer_Tv device, int caseIndex) {
        this.caseIndex = caseIndex;
        this.device = device;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0:
                Acer_Tv.dialChannel9Click(device, view);
                break;
            // For example, caseIndex 1 or 5 both reach menuOkClick.
            default:
                Acer_Tv.menuOkClick(device, view);
                break;
        }
    }
}
