package app.clicks3;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.KolinTV;

// Forwards a click to the handler chosen by index; unlisted indexes use the default one.
public final class KolinClickListener implements View.OnClickListener {
    /**
     * Neither field is reassigned after the constructor. A listener keeps the same key and
     * activity for its lifetime.
     */
    public final int index;
    public final KolinTV target;

    public KolinClickListener(KolinTV target, int index) {
        this.index = index;
        this.target = target;
    }

    /**
     * Dispatches one click to one handler, with the stored activity and the clicked view. Each
     * case returns so no case falls through.
     */
    @Override
    public final void onClick(android.view.View view) {
        final int id = index;
        final KolinTV activity = target;

        // Indexes follow the shared remote layout. Controls take 0 to 21, and channel digits 1 to
        // 7 take 22 to 28.
        switch (id) {
            case 0:
                KolinTV.handlePower(activity, view);
                return;
            case 1:
                KolinTV.handleMenuUp(activity, view);
                return;
            case 2:
                KolinTV.handleMenuDown(activity, view);
                return;
            case 3:
                KolinTV.handleMenuOk(activity, view);
                return;
            case 4:
                KolinTV.handleMute(activity, view);
                return;
            case 5:
                KolinTV.handleAv(activity, view);
                return;
            case 6:
                KolinTV.handleIndex(activity, view);
                return;
            case 7:
                KolinTV.handleChannelList(activity, view);
                return;
            case 8:
                KolinTV.handleGreen(activity, view);
                return;
            case 9:
                KolinTV.handleRed(activity, view);
                return;
            case 10:
                KolinTV.handleYellow(activity, view);
                return;
            case 11:
                KolinTV.handleHome(activity, view);
                return;
            case 12:
                KolinTV.handleBlue(activity, view);
                return;
            case 13:
                KolinTV.handleApps(activity, view);
                return;
            case 14:
                KolinTV.handleDialpadToggle(activity, view);
                return;
            case 15:
                KolinTV.handleChannelUp(activity, view);
                return;
            case 16:
                KolinTV.handleChannelDown(activity, view);
                return;
            case 17:
                KolinTV.handleVolumeUp(activity, view);
                return;
            case 18:
                KolinTV.handleVolumeDown(activity, view);
                return;
            case 19:
                KolinTV.handleMenu(activity, view);
                return;
            case 20:
                KolinTV.handleMenuLeft(activity, view);
                return;
            case 21:
                KolinTV.handleMenuRight(activity, view);
                return;
            // The channel digit is index − 21. For example, 28 sends channel 7.
            case 22:
                KolinTV.handleChannel1(activity, view);
                return;
            case 23:
                KolinTV.handleChannel2(activity, view);
                return;
            case 24:
                KolinTV.handleChannel3(activity, view);
                return;
            case 25:
                KolinTV.handleChannel4(activity, view);
                return;
            case 26:
                KolinTV.handleChannel5(activity, view);
                return;
            case 27:
                KolinTV.handleChannel6(activity, view);
                return;
            case 28:
                KolinTV.handleChannel7(activity, view);
                return;
            // Index 29 and any unlisted value, such as −1 or 50, send channel 8. Unexpected input
            // still produces a key press.
            default:
                KolinTV.handleChannel8(activity, view);
                return;
        }
    }
}
