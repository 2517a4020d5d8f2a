/*
 * Routes a click on one of the AiwaModel_1 remote's buttons to the matching static handler on the
 * AiwaModel_1 class. Each listener instance is built with the fragment and a fixed button index.
 * Every later click reads only that index to pick the handler, and passes the fragment and the
 * clicked View along. Nothing is kept between clicks, so each button needs its own instance.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.AiwaModel_1;

public final class AiwaModel1ClickDispatcher implements View.OnClickListener {
    /**
     * Passed as the first argument to each static handler, because those methods are not called on
     * an instance.
     */
    public final AiwaModel_1 target;
    /**
     * Set once at construction. Indices 0 to 28 each have their own case, and any other value,
     * negative or above 28, falls through to the default branch.
     */
    public final int clickIndex;

    public AiwaModel1ClickDispatcher(AiwaModel_1 t, int i) {
        this.target = t;
        this.clickIndex = i;
    }

    @Override
    public final void onClick(View v) {
    // Example: an instance built with index 16 calls sendVolumeUp on every click, while index 29
    // and index 100 both reach sendCh0.
    switch (clickIndex) {
            case 0 -> AiwaModel_1.togglePower(target, v);
            case 1 -> AiwaModel_1.sendMenuRight(target, v);
            case 2 -> AiwaModel_1.sendMenuUp(target, v);
            case 3 -> AiwaModel_1.sendMenuDown(target, v);
            case 4 -> AiwaModel_1.sendMenuOk(target, v);
            case 5 -> AiwaModel_1.toggleMute(target, v);
            case 6 -> AiwaModel_1.sendButtonAv(target, v);
            case 7 -> AiwaModel_1.sendChannelList(target, v);
            case 8 -> AiwaModel_1.sendGreen(target, v);
            case 9 -> AiwaModel_1.sendRed(target, v);
            case 10 -> AiwaModel_1.sendYellow(target, v);
            case 11 -> AiwaModel_1.openMainActivity(target, v);
            case 12 -> AiwaModel_1.sendBlue(target, v);
            case 13 -> AiwaModel_1.toggleDialpadMenus(target, v);
            case 14 -> AiwaModel_1.sendChannelUp(target, v);
            case 15 -> AiwaModel_1.sendChannelDown(target, v);
            case 16 -> AiwaModel_1.sendVolumeUp(target, v);
            case 17 -> AiwaModel_1.sendVolumeDown(target, v);
            case 18 -> AiwaModel_1.sendMenu(target, v);
            case 19 -> AiwaModel_1.sendMenuLeft(target, v);
            case 20 -> AiwaModel_1.sendCh1(target, v);
            case 21 -> AiwaModel_1.sendCh2(target, v);
            case 22 -> AiwaModel_1.sendCh3(target, v);
            case 23 -> AiwaModel_1.sendCh4(target, v);
            case 24 -> AiwaModel_1.sendCh5(target, v);
            case 25 -> AiwaModel_1.sendCh6(target, v);
            case 26 -> AiwaModel_1.sendCh7(target, v);
            case 27 -> AiwaModel_1.sendCh8(target, v);
            case 28 -> AiwaModel_1.sendCh9(target, v);
            default -> AiwaModel_1.sendCh0(target, v);
        }
    }
}
