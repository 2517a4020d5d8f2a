/*
 * Turns a click into a call on one of thirty static SEG2 handlers, onButtonClick0 to
 * onButtonClick29, chosen by an index given at construction. The constructor keeps the SEG2
 * instance and the index. onClick passes the instance and the view to the selected handler. Both
 * fields are final, so each listener stays tied to a single handler.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.SEG2;

// Routes a click to the fragment's button handler selected by index.
public final class SegClickListener implements View.OnClickListener {
    /**
     * 0 to 28 map straight to handlers of the same number, and every other int maps to 29.
     */
    public final int switching_field;
    /**
     * Sent as the first argument of the handler call. It is stored as given, with no null check.
     */
    public final SEG2 fragment;

    /**
     * Instance first, index second.
     */
    public SegClickListener(SEG2 seg2, int i) {
        this.switching_field = i;
        this.fragment = seg2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.switching_field;
        SEG2 seg2 = this.fragment;
        // No case falls through: each one returns after its single call.
        switch (i) {
            case 0:
                SEG2.onButtonClick0(seg2, view);
                return;
            case 1:
                SEG2.onButtonClick1(seg2, view);
                return;
            case 2:
                SEG2.onButtonClick2(seg2, view);
                return;
            case 3:
                SEG2.onButtonClick3(seg2, view);
                return;
            case 4:
                SEG2.onButtonClick4(seg2, view);
                return;
            case 5:
                SEG2.onButtonClick5(seg2, view);
                return;
            case 6:
                SEG2.onButtonClick6(seg2, view);
                return;
            case 7:
                SEG2.onButtonClick7(seg2, view);
                return;
            case 8:
                SEG2.onButtonClick8(seg2, view);
                return;
            case 9:
                SEG2.onButtonClick9(seg2, view);
                return;
            case 10:
                SEG2.onButtonClick10(seg2, view);
                return;
            case 11:
                SEG2.onButtonClick11(seg2, view);
                return;
            case 12:
                SEG2.onButtonClick12(seg2, view);
                return;
            case 13:
                SEG2.onButtonClick13(seg2, view);
                return;
            case 14:
                SEG2.onButtonClick14(seg2, view);
                return;
            case 15:
                SEG2.onButtonClick15(seg2, view);
                return;
            case 16:
                SEG2.onButtonClick16(seg2, view);
                return;
            case 17:
                SEG2.onButtonClick17(seg2, view);
                return;
            case 18:
                SEG2.onButtonClick18(seg2, view);
                return;
            case 19:
                SEG2.onButtonClick19(seg2, view);
                return;
            case 20:
                SEG2.onButtonClick20(seg2, view);
                return;
            case 21:
                SEG2.onButtonClick21(seg2, view);
                return;
            case 22:
                SEG2.onButtonClick22(seg2, view);
                return;
            case 23:
                SEG2.onButtonClick23(seg2, view);
                return;
            case 24:
                SEG2.onButtonClick24(seg2, view);
                return;
            case 25:
                SEG2.onButtonClick25(seg2, view);
                return;
            case 26:
                SEG2.onButtonClick26(seg2, view);
                return;
            case 27:
                SEG2.onButtonClick27(seg2, view);
                return;
            case 28:
                SEG2.onButtonClick28(seg2, view);
                return;
            // Catches 29 and any index outside 0 to 28. An index of 50 also lands in
            // onButtonClick29.
            default:
                SEG2.onButtonClick29(seg2, view);
                return;
        }
    }
}
