/*
 * Dispatches a click to one of thirty static Westinghouse_2 handlers, onButtonClick0 to
 * onButtonClick29, using an index stored at construction. The constructor records the
 * Westinghouse_2 instance and the index. onClick switches on the index and passes the instance and
 * the clicked view to the matching handler. Both fields are final, so the listener always invokes
 * the same handler. Each handler a screen uses needs its own listener instance.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Westinghouse_2;

// Routes a click to the fragment's button handler selected by index.
public final class WestinghouseClickListener implements View.OnClickListener {
    /**
     * Handler selector. Values 0 through 28 choose the handler with that number, while 29 and any
     * other value, negative or large, choose onButtonClick29.
     */
    public final int switching_field;
    /**
     * Becomes the first argument of the handler call, paired with the view that was clicked. The
     * constructor accepts it with no null check.
     */
    public final Westinghouse_2 fragment;

    /**
     * Parameters arrive as instance, then index, the reverse of the field declaration order.
     */
    public WestinghouseClickListener(Westinghouse_2 westinghouse_2, int i) {
        this.switching_field = i;
        this.fragment = westinghouse_2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.switching_field;
        Westinghouse_2 westinghouse_2 = this.fragment;
        // Every case performs one call and then returns, so a click never runs more than one
        // handler.
        switch (i) {
            case 0:
                Westinghouse_2.onButtonClick0(westinghouse_2, view);
                return;
            case 1:
                Westinghouse_2.onButtonClick1(westinghouse_2, view);
                return;
            case 2:
                Westinghouse_2.onButtonClick2(westinghouse_2, view);
                return;
            case 3:
                Westinghouse_2.onButtonClick3(westinghouse_2, view);
                return;
            case 4:
                Westinghouse_2.onButtonClick4(westinghouse_2, view);
                return;
            case 5:
                Westinghouse_2.onButtonClick5(westinghouse_2, view);
                return;
            case 6:
                Westinghouse_2.onButtonClick6(westinghouse_2, view);
                return;
            case 7:
                Westinghouse_2.onButtonClick7(westinghouse_2, view);
                return;
            case 8:
                Westinghouse_2.onButtonClick8(westinghouse_2, view);
                return;
            case 9:
                Westinghouse_2.onButtonClick9(westinghouse_2, view);
                return;
            case 10:
                Westinghouse_2.onButtonClick10(westinghouse_2, view);
                return;
            case 11:
                Westinghouse_2.onButtonClick11(westinghouse_2, view);
                return;
            case 12:
                Westinghouse_2.onButtonClick12(westinghouse_2, view);
                return;
            case 13:
                Westinghouse_2.onButtonClick13(westinghouse_2, view);
                return;
            case 14:
                Westinghouse_2.onButtonClick14(westinghouse_2, view);
                return;
            case 15:
                Westinghouse_2.onButtonClick15(westinghouse_2, view);
                return;
            case 16:
                Westinghouse_2.onButtonClick16(westinghouse_2, view);
                return;
            case 17:
                Westinghouse_2.onButtonClick17(westinghouse_2, view);
                return;
            case 18:
                Westinghouse_2.onButtonClick18(westinghouse_2, view);
                return;
            case 19:
                Westinghouse_2.onButtonClick19(westinghouse_2, view);
                return;
            case 20:
                Westinghouse_2.onButtonClick20(westinghouse_2, view);
                return;
            case 21:
                Westinghouse_2.onButtonClick21(westinghouse_2, view);
                return;
            case 22:
                Westinghouse_2.onButtonClick22(westinghouse_2, view);
                return;
            case 23:
                Westinghouse_2.onButtonClick23(westinghouse_2, view);
                return;
            case 24:
                Westinghouse_2.onButtonClick24(westinghouse_2, view);
                return;
            case 25:
                Westinghouse_2.onButtonClick25(westinghouse_2, view);
                return;
            case 26:
                Westinghouse_2.onButtonClick26(westinghouse_2, view);
                return;
            case 27:
                Westinghouse_2.onButtonClick27(westinghouse_2, view);
                return;
            case 28:
                Westinghouse_2.onButtonClick28(westinghouse_2, view);
                return;
            // Default branch for 29 and all unlisted values. For example, an index of 45 or -3
            // also runs onButtonClick29.
            default:
                Westinghouse_2.onButtonClick29(westinghouse_2, view);
                return;
        }
    }
}
