/*
 * Dispatches clicks on a view to one of thirty static CeleraTv handlers, choosing the handler by
 * an index set at construction. onClick reads the stored index, switches on it and hands the
 * stored CeleraTv and the clicked View to the matching method. Channel handlers 1 to 8 are reached
 * here; channels 9 and 0 go through CeleraTvExtraListener, which uses the same index-plus-instance
 * pattern.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.CeleraTv;

public final class CeleraTvButtonListener implements View.OnClickListener {
    /**
     * Fixed per listener; 0 to 28 hit distinct cases, and every other int, including negatives,
     * falls to the default branch and calls onChannel8Click.
     */
    public final int index;
    /**
     * The instance every handler call receives as its first argument; the listener only holds it
     * and never replaces it.
     */
    public final CeleraTv celeraTv;

    /**
     * Receives the instance before the index and stores both in final fields, so neither can
     * change after the listener is set on a view.
     */
    public CeleraTvButtonListener(CeleraTv celeraTv, int i) {
        this.index = i;
        this.celeraTv = celeraTv;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        CeleraTv celeraTv = this.celeraTv;
        // Index 11 calls onHomeClick, 14 onPadToggleClick, and 17 and 18 the volume hold handlers;
        // channels start at 22 for channel 1, so index 25 calls onChannel4Click.
        switch (i) {
            case 0:
                CeleraTv.onPowerClick(celeraTv, view);
                return;
            case 1:
                CeleraTv.onMenuUpClick(celeraTv, view);
                return;
            case 2:
                CeleraTv.onMenuDownClick(celeraTv, view);
                return;
            case 3:
                CeleraTv.onMenuOkClick(celeraTv, view);
                return;
            case 4:
                CeleraTv.onMuteClick(celeraTv, view);
                return;
            case 5:
                CeleraTv.onAvClick(celeraTv, view);
                return;
            case 6:
                CeleraTv.onIndexClick(celeraTv, view);
                return;
            case 7:
                CeleraTv.onChannelListClick(celeraTv, view);
                return;
            case 8:
                CeleraTv.onGreenClick(celeraTv, view);
                return;
            case 9:
                CeleraTv.onRedClick(celeraTv, view);
                return;
            case 10:
                CeleraTv.onYellowClick(celeraTv, view);
                return;
            case 11:
                CeleraTv.onHomeClick(celeraTv, view);
                return;
            case 12:
                CeleraTv.onBlueClick(celeraTv, view);
                return;
            case 13:
                CeleraTv.onAppsClick(celeraTv, view);
                return;
            case 14:
                CeleraTv.onPadToggleClick(celeraTv, view);
                return;
            case 15:
                CeleraTv.onChannelUpClick(celeraTv, view);
                return;
            case 16:
                CeleraTv.onChannelDownClick(celeraTv, view);
                return;
            case 17:
                CeleraTv.onVolumeUpHold(celeraTv, view);
                return;
            case 18:
                CeleraTv.onVolumeDownHold(celeraTv, view);
                return;
            case 19:
                CeleraTv.onMenuClick(celeraTv, view);
                return;
            case 20:
                CeleraTv.onMenuLeftClick(celeraTv, view);
                return;
            case 21:
                CeleraTv.onMenuRightClick(celeraTv, view);
                return;
            case 22:
                CeleraTv.onChannel1Click(celeraTv, view);
                return;
            case 23:
                CeleraTv.onChannel2Click(celeraTv, view);
                return;
            case 24:
                CeleraTv.onChannel3Click(celeraTv, view);
                return;
            case 25:
                CeleraTv.onChannel4Click(celeraTv, view);
                return;
            case 26:
                CeleraTv.onChannel5Click(celeraTv, view);
                return;
            case 27:
                CeleraTv.onChannel6Click(celeraTv, view);
                return;
            case 28:
                CeleraTv.onChannel7Click(celeraTv, view);
                return;
            // Catches index 29 and any value outside 0 to 28, so a wrong index silently triggers
            // channel 8 instead of failing.
            default:
                CeleraTv.onChannel8Click(celeraTv, view);
                return;
        }
    }
}
