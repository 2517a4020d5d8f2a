/*
 * Dispatches a click to one of twenty-nine static Orient4 handlers, onButtonClick0 to
 * onButtonClick28, based on an index fixed at construction. This set is one handler shorter than
 * the thirty used by the other listeners here. onClick passes the stored Orient4 instance and the
 * clicked view to the chosen handler. Two extra-button handlers on the same type are reached
 * through a separate listener class.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Orient4;

// Routes a click to the fragment's button handler selected by index.
public final class OrientClickListener implements View.OnClickListener {
    /**
     * 0 to 27 select the handler with the same number, and every other value, 28 included, selects
     * onButtonClick28.
     */
    public final int index;
    /**
     * First argument to each handler call. It is stored without a null check.
     */
    public final Orient4 orient4;

    /**
     * Takes the Orient4 instance first, then the index.
     */
    public OrientClickListener(Orient4 orient4, int index) {
        this.index = index;
        this.orient4 = orient4;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns right after its call, so exactly one handler runs per click.
        switch (index) {
            case 0:
                Orient4.onButtonClick0(orient4, view);
                return;
            case 1:
                Orient4.onButtonClick1(orient4, view);
                return;
            case 2:
                Orient4.onButtonClick2(orient4, view);
                return;
            case 3:
                Orient4.onButtonClick3(orient4, view);
                return;
            case 4:
                Orient4.onButtonClick4(orient4, view);
                return;
            case 5:
                Orient4.onButtonClick5(orient4, view);
                return;
            case 6:
                Orient4.onButtonClick6(orient4, view);
                return;
            case 7:
                Orient4.onButtonClick7(orient4, view);
                return;
            case 8:
                Orient4.onButtonClick8(orient4, view);
                return;
            case 9:
                Orient4.onButtonClick9(orient4, view);
                return;
            case 10:
                Orient4.onButtonClick10(orient4, view);
                return;
            case 11:
                Orient4.onButtonClick11(orient4, view);
                return;
            case 12:
                Orient4.onButtonClick12(orient4, view);
                return;
            case 13:
                Orient4.onButtonClick13(orient4, view);
                return;
            case 14:
                Orient4.onButtonClick14(orient4, view);
                return;
            case 15:
                Orient4.onButtonClick15(orient4, view);
                return;
            case 16:
                Orient4.onButtonClick16(orient4, view);
                return;
            case 17:
                Orient4.onButtonClick17(orient4, view);
                return;
            case 18:
                Orient4.onButtonClick18(orient4, view);
                return;
            case 19:
                Orient4.onButtonClick19(orient4, view);
                return;
            case 20:
                Orient4.onButtonClick20(orient4, view);
                return;
            case 21:
                Orient4.onButtonClick21(orient4, view);
                return;
            case 22:
                Orient4.onButtonClick22(orient4, view);
                return;
            case 23:
                Orient4.onButtonClick23(orient4, view);
                return;
            case 24:
                Orient4.onButtonClick24(orient4, view);
                return;
            case 25:
                Orient4.onButtonClick25(orient4, view);
                return;
            case 26:
                Orient4.onButtonClick26(orient4, view);
                return;
            case 27:
                Orient4.onButtonClick27(orient4, view);
                return;
            // Last handler here is number 28, not 29. Indexes 28, 29 and -1 all run
            // onButtonClick28.
            default:
                Orient4.onButtonClick28(orient4, view);
                return;
        }
    }
}
