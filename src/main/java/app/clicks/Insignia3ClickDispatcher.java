package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Insignia3;

/**
 * Click listener that forwards to the static press methods on Insignia3. Which button was pressed
 * is carried by clickIndex, not by the view.
 */
public final class Insignia3ClickDispatcher implements View.OnClickListener {
    public final Insignia3 target;
    public final int clickIndex;

    /**
     * Both fields are final, so a listener keeps its button for life. A different index needs a
     * new instance.
     */
    public Insignia3ClickDispatcher(Insignia3 t, int i) {
        this.target = t;
        this.clickIndex = i;
    }

    @Override
    public final void onClick(View v) {
    // The numbering must stay in step with where the listeners are created. Shifting one case
    // silently swaps the actions of two buttons.
    switch (clickIndex) {
            case 0 -> Insignia3.pressPower(target, v);
            case 1 -> Insignia3.pressMenuRight(target, v);
            case 2 -> Insignia3.pressMenuUp(target, v);
            case 3 -> Insignia3.pressMenuDown(target, v);
            case 4 -> Insignia3.pressMenuOk(target, v);
            case 5 -> Insignia3.pressMute(target, v);
            case 6 -> Insignia3.pressButtonAv(target, v);
            case 7 -> Insignia3.pressChannelList(target, v);
            case 8 -> Insignia3.pressGreen(target, v);
            case 9 -> Insignia3.pressRed(target, v);
            case 10 -> Insignia3.pressYellow(target, v);
            case 11 -> Insignia3.openMainActivity(target, v);
            case 12 -> Insignia3.pressBlue(target, v);
            case 13 -> Insignia3.toggleDialpadMenus(target, v);
            case 14 -> Insignia3.pressChannelUp(target, v);
            case 15 -> Insignia3.pressChannelDown(target, v);
            case 16 -> Insignia3.pressVolumeUp(target, v);
            case 17 -> Insignia3.pressVolumeDown(target, v);
            case 18 -> Insignia3.pressMenu(target, v);
            case 19 -> Insignia3.pressMenuLeft(target, v);
            case 20 -> Insignia3.pressCh1(target, v);
            case 21 -> Insignia3.pressCh2(target, v);
            case 22 -> Insignia3.pressCh3(target, v);
            case 23 -> Insignia3.pressCh4(target, v);
            case 24 -> Insignia3.pressCh5(target, v);
            case 25 -> Insignia3.pressCh6(target, v);
            case 26 -> Insignia3.pressCh7(target, v);
            case 27 -> Insignia3.pressCh8(target, v);
            case 28 -> Insignia3.pressCh9(target, v);
            // This is the fallback for 29 and any unlisted index, which therefore always presses
            // channel 0.
            default -> Insignia3.pressCh0(target, v);
        }
    }
}
