/*
 * Maps a click onto one of thirty static Haier12 handlers, onButtonClick0 to onButtonClick29, by
 * an index chosen when the listener is created. The constructor saves the Haier12 instance and the
 * index. On each click, the index picks a handler and the instance and the view are passed to it.
 * The fields are final, so the same listener keeps calling the same handler.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier12;

// Routes a click to the fragment's button handler selected by index.
public final class Haier12ClickListener implements View.OnClickListener {
    /**
     * Handler number. Cases exist for 0 through 28, and every other value, including negatives, is
     * treated as 29.
     */
    public final int switching_field;
    /**
     * First argument to the handler call, stored exactly as received, with no null check.
     */
    public final Haier12 fragment;

    /**
     * Expects the Haier12 instance first and the index second.
     */
    public Haier12ClickListener(Haier12 haier12, int i) {
        this.switching_field = i;
        this.fragment = haier12;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.switching_field;
        Haier12 haier12 = this.fragment;
        // Each branch calls one handler and returns, so there is no fall-through between cases.
        switch (i) {
            case 0:
                Haier12.onButtonClick0(haier12, view);
                return;
            case 1:
                Haier12.onButtonClick1(haier12, view);
                return;
            case 2:
                Haier12.onButtonClick2(haier12, view);
                return;
            case 3:
                Haier12.onButtonClick3(haier12, view);
                return;
            case 4:
                Haier12.onButtonClick4(haier12, view);
                return;
            case 5:
                Haier12.onButtonClick5(haier12, view);
                return;
            case 6:
                Haier12.onButtonClick6(haier12, view);
                return;
            case 7:
                Haier12.onButtonClick7(haier12, view);
                return;
            case 8:
                Haier12.onButtonClick8(haier12, view);
                return;
            case 9:
                Haier12.onButtonClick9(haier12, view);
                return;
            case 10:
                Haier12.onButtonClick10(haier12, view);
                return;
            case 11:
                Haier12.onButtonClick11(haier12, view);
                return;
            case 12:
                Haier12.onButtonClick12(haier12, view);
                return;
            case 13:
                Haier12.onButtonClick13(haier12, view);
                return;
            case 14:
                Haier12.onButtonClick14(haier12, view);
                return;
            case 15:
                Haier12.onButtonClick15(haier12, view);
                return;
            case 16:
                Haier12.onButtonClick16(haier12, view);
                return;
            case 17:
                Haier12.onButtonClick17(haier12, view);
                return;
            case 18:
                Haier12.onButtonClick18(haier12, view);
                return;
            case 19:
                Haier12.onButtonClick19(haier12, view);
                return;
            case 20:
                Haier12.onButtonClick20(haier12, view);
                return;
            case 21:
                Haier12.onButtonClick21(haier12, view);
                return;
            case 22:
                Haier12.onButtonClick22(haier12, view);
                return;
            case 23:
                Haier12.onButtonClick23(haier12, view);
                return;
            case 24:
                Haier12.onButtonClick24(haier12, view);
                return;
            case 25:
                Haier12.onButtonClick25(haier12, view);
                return;
            case 26:
                Haier12.onButtonClick26(haier12, view);
                return;
            case 27:
                Haier12.onButtonClick27(haier12, view);
                return;
            case 28:
                Haier12.onButtonClick28(haier12, view);
                return;
            // Handles 29 and any unlisted index. An index of -1 runs onButtonClick29 as well.
            default:
                Haier12.onButtonClick29(haier12, view);
                return;
        }
    }
}
