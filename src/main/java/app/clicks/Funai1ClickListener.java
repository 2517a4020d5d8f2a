/*
 * Turns a click on a view into a call to one of thirty static handlers on the Funai1 fragment
 * class. Each instance is built with a fragment and an integer that never change afterwards. On
 * every click the integer picks the handler, which receives the fragment and the clicked view. One
 * listener class thus serves many views, each tied to its own handler by the integer it was
 * created with.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Funai1;

/**
 * Keeps no state besides its two final fields, so one instance can stay attached to a view for
 * every click with nothing to reset.
 */
public final class Funai1ClickListener implements View.OnClickListener {
    // Selects which handler of the fragment runs on click.
    public final int id;
    /**
     * Passed unchanged as the first argument of whichever handler runs; it is not checked for null
     * here.
     */
    public final Funai1 fragment;

    public Funai1ClickListener(Funai1 f, int i) {
        this.id = i;
        this.fragment = f;
    }

    /**
     * Exactly one handler runs per click: each case ends in return, so control never falls into
     * the next case. For id 5 the call is onButtonClick5(fragment, v).
     */
    @Override
    public final void onClick(View v) {
        switch (this.id) {
            case 0:
                Funai1.onButtonClick0(this.fragment, v);
                return;
            case 1:
                Funai1.onButtonClick1(this.fragment, v);
                return;
            case 2:
                Funai1.onButtonClick2(this.fragment, v);
                return;
            case 3:
                Funai1.onButtonClick3(this.fragment, v);
                return;
            case 4:
                Funai1.onButtonClick4(this.fragment, v);
                return;
            case 5:
                Funai1.onButtonClick5(this.fragment, v);
                return;
            case 6:
                Funai1.onButtonClick6(this.fragment, v);
                return;
            case 7:
                Funai1.onButtonClick7(this.fragment, v);
                return;
            case 8:
                Funai1.onButtonClick8(this.fragment, v);
                return;
            case 9:
                Funai1.onButtonClick9(this.fragment, v);
                return;
            case 10:
                Funai1.onButtonClick10(this.fragment, v);
                return;
            case 11:
                Funai1.onButtonClick11(this.fragment, v);
                return;
            case 12:
                Funai1.onButtonClick12(this.fragment, v);
                return;
            case 13:
                Funai1.onButtonClick13(this.fragment, v);
                return;
            case 14:
                Funai1.onButtonClick14(this.fragment, v);
                return;
            case 15:
                Funai1.onButtonClick15(this.fragment, v);
                return;
            case 16:
                Funai1.onButtonClick16(this.fragment, v);
                return;
            case 17:
                Funai1.onButtonClick17(this.fragment, v);
                return;
            case 18:
                Funai1.onButtonClick18(this.fragment, v);
                return;
            case 19:
                Funai1.onButtonClick19(this.fragment, v);
                return;
            case 20:
                Funai1.onButtonClick20(this.fragment, v);
                return;
            case 21:
                Funai1.onButtonClick21(this.fragment, v);
                return;
            case 22:
                Funai1.onButtonClick22(this.fragment, v);
                return;
            case 23:
                Funai1.onButtonClick23(this.fragment, v);
                return;
            case 24:
                Funai1.onButtonClick24(this.fragment, v);
                return;
            case 25:
                Funai1.onButtonClick25(this.fragment, v);
                return;
            case 26:
                Funai1.onButtonClick26(this.fragment, v);
                return;
            case 27:
                Funai1.onButtonClick27(this.fragment, v);
                return;
            case 28:
                Funai1.onButtonClick28(this.fragment, v);
                return;
            // Ids 0 to 28 have their own cases, so this branch takes 29 and every other value; id
            // 30 and id -1 both run onButtonClick29.
            default:
                Funai1.onButtonClick29(this.fragment, v);
                return;
        }
    }
}
