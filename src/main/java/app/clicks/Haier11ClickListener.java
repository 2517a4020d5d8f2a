/*
 * Forwards a click to one of thirty static Haier11 handlers, onButtonClick0 to onButtonClick29,
 * selected by an integer given at construction. The constructor records the Haier11 instance and
 * the integer. onClick then switches on the integer and passes the instance and the clicked view
 * to the chosen handler. Both fields are final, so the listener is bound to one handler for its
 * whole life.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier11;

// Routes a click to the fragment's button handler selected by index.
public final class Haier11ClickListener implements View.OnClickListener {
    /**
     * Public and final: readable from outside but fixed after construction. 0 to 28 select the
     * handler with that number, and anything else selects handler 29.
     */
    public final int switching_field;
    /**
     * Given to the handler as its first argument, followed by the clicked view. The constructor
     * does not check it for null.
     */
    public final Haier11 fragment;

    /**
     * Parameter order is instance then index.
     */
    public Haier11ClickListener(Haier11 haier11, int i) {
        this.switching_field = i;
        this.fragment = haier11;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.switching_field;
        Haier11 haier11 = this.fragment;
        // Every case returns right after its call, so exactly one handler runs for each click.
        switch (i) {
            case 0:
                Haier11.onButtonClick0(haier11, view);
                return;
            case 1:
                Haier11.onButtonClick1(haier11, view);
                return;
            case 2:
                Haier11.onButtonClick2(haier11, view);
                return;
            case 3:
                Haier11.onButtonClick3(haier11, view);
                return;
            case 4:
                Haier11.onButtonClick4(haier11, view);
                return;
            case 5:
                Haier11.onButtonClick5(haier11, view);
                return;
            case 6:
                Haier11.onButtonClick6(haier11, view);
                return;
            case 7:
                Haier11.onButtonClick7(haier11, view);
                return;
            case 8:
                Haier11.onButtonClick8(haier11, view);
                return;
            case 9:
                Haier11.onButtonClick9(haier11, view);
                return;
            case 10:
                Haier11.onButtonClick10(haier11, view);
                return;
            case 11:
                Haier11.onButtonClick11(haier11, view);
                return;
            case 12:
                Haier11.onButtonClick12(haier11, view);
                return;
            case 13:
                Haier11.onButtonClick13(haier11, view);
                return;
            case 14:
                Haier11.onButtonClick14(haier11, view);
                return;
            case 15:
                Haier11.onButtonClick15(haier11, view);
                return;
            case 16:
                Haier11.onButtonClick16(haier11, view);
                return;
            case 17:
                Haier11.onButtonClick17(haier11, view);
                return;
            case 18:
                Haier11.onButtonClick18(haier11, view);
                return;
            case 19:
                Haier11.onButtonClick19(haier11, view);
                return;
            case 20:
                Haier11.onButtonClick20(haier11, view);
                return;
            case 21:
                Haier11.onButtonClick21(haier11, view);
                return;
            case 22:
                Haier11.onButtonClick22(haier11, view);
                return;
            case 23:
                Haier11.onButtonClick23(haier11, view);
                return;
            case 24:
                Haier11.onButtonClick24(haier11, view);
                return;
            case 25:
                Haier11.onButtonClick25(haier11, view);
                return;
            case 26:
                Haier11.onButtonClick26(haier11, view);
                return;
            case 27:
                Haier11.onButtonClick27(haier11, view);
                return;
            case 28:
                Haier11.onButtonClick28(haier11, view);
                return;
            // Covers 29 and every value the cases above do not list. For example, 100 also runs
            // onButtonClick29.
            default:
                Haier11.onButtonClick29(haier11, view);
                return;
        }
    }
}
