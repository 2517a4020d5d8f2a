/*
 * Dispatches a click to one of thirty static AlbaCode_1 handlers, numbered 0 to 29, using an index
 * captured at construction. onClick hands the stored fragment and the clicked view to the chosen
 * handler and returns. Neither field can be reassigned, so the mapping from this listener to its
 * handler never changes. Several buttons can share one AlbaCode_1 instance by each getting its own
 * listener with its own index.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.AlbaCode_1;

// Routes a click to the fragment's button handler selected by index.
public final class AlbaCodeClickListener implements View.OnClickListener {
    /**
     * Selects the handler. 0 to 28 map one to one onto onButtonClick0 to onButtonClick28, and any
     * other value maps to onButtonClick29.
     */
    public final int switching_field;
    /**
     * Forwarded as the first argument of every handler call. It is stored as given, with no null
     * check.
     */
    public final AlbaCode_1 fragment;

    /**
     * Takes the fragment before the index, although the fields are assigned in the opposite order.
     */
    public AlbaCodeClickListener(AlbaCode_1 albaCode_1, int i) {
        this.switching_field = i;
        this.fragment = albaCode_1;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.switching_field;
        AlbaCode_1 albaCode_1 = this.fragment;
        // Only one branch runs per click, because every case ends with return.
        switch (i) {
            case 0:
                AlbaCode_1.onButtonClick0(albaCode_1, view);
                return;
            case 1:
                AlbaCode_1.onButtonClick1(albaCode_1, view);
                return;
            case 2:
                AlbaCode_1.onButtonClick2(albaCode_1, view);
                return;
            case 3:
                AlbaCode_1.onButtonClick3(albaCode_1, view);
                return;
            case 4:
                AlbaCode_1.onButtonClick4(albaCode_1, view);
                return;
            case 5:
                AlbaCode_1.onButtonClick5(albaCode_1, view);
                return;
            case 6:
                AlbaCode_1.onButtonClick6(albaCode_1, view);
                return;
            case 7:
                AlbaCode_1.onButtonClick7(albaCode_1, view);
                return;
            case 8:
                AlbaCode_1.onButtonClick8(albaCode_1, view);
                return;
            case 9:
                AlbaCode_1.onButtonClick9(albaCode_1, view);
                return;
            case 10:
                AlbaCode_1.onButtonClick10(albaCode_1, view);
                return;
            case 11:
                AlbaCode_1.onButtonClick11(albaCode_1, view);
                return;
            case 12:
                AlbaCode_1.onButtonClick12(albaCode_1, view);
                return;
            case 13:
                AlbaCode_1.onButtonClick13(albaCode_1, view);
                return;
            case 14:
                AlbaCode_1.onButtonClick14(albaCode_1, view);
                return;
            case 15:
                AlbaCode_1.onButtonClick15(albaCode_1, view);
                return;
            case 16:
                AlbaCode_1.onButtonClick16(albaCode_1, view);
                return;
            case 17:
                AlbaCode_1.onButtonClick17(albaCode_1, view);
                return;
            case 18:
                AlbaCode_1.onButtonClick18(albaCode_1, view);
                return;
            case 19:
                AlbaCode_1.onButtonClick19(albaCode_1, view);
                return;
            case 20:
                AlbaCode_1.onButtonClick20(albaCode_1, view);
                return;
            case 21:
                AlbaCode_1.onButtonClick21(albaCode_1, view);
                return;
            case 22:
                AlbaCode_1.onButtonClick22(albaCode_1, view);
                return;
            case 23:
                AlbaCode_1.onButtonClick23(albaCode_1, view);
                return;
            case 24:
                AlbaCode_1.onButtonClick24(albaCode_1, view);
                return;
            case 25:
                AlbaCode_1.onButtonClick25(albaCode_1, view);
                return;
            case 26:
                AlbaCode_1.onButtonClick26(albaCode_1, view);
                return;
            case 27:
                AlbaCode_1.onButtonClick27(albaCode_1, view);
                return;
            case 28:
                AlbaCode_1.onButtonClick28(albaCode_1, view);
                return;
            // Reached by 29 and by any out-of-range value. An index of 40 or -5 also runs
            // onButtonClick29.
            default:
                AlbaCode_1.onButtonClick29(albaCode_1, view);
                return;
        }
    }
}
