/*
 * Maps a click on a view to one of thirty static handlers of the Thompson1 fragment class. The
 * integer and fragment given to the constructor stay fixed. On every click the integer chooses the
 * handler, and the fragment and the clicked view are passed to it. One class thus serves many
 * views, each bound to its own handler.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Thompson1;

/**
 * Carries only two final fields, so one instance can handle any number of clicks on a view with no
 * reset.
 */
public final class Thompson1ClickListener implements View.OnClickListener {
    // Selects which handler of the fragment runs on click.
    public final int id;
    /**
     * Handed unchanged to the chosen handler as its first argument; nothing here checks it for
     * null.
     */
    public final Thompson1 fragment;

    public Thompson1ClickListener(Thompson1 f, int i) {
        this.id = i;
        this.fragment = f;
    }

    /**
     * A click runs just one handler: each case returns after its call rather than falling into the
     * next. Id 0 runs onButtonClick0(fragment, v).
     */
    @Override
    public final void onClick(View v) {
        switch (this.id) {
            case 0:
                Thompson1.onButtonClick0(this.fragment, v);
                return;
            case 1:
                Thompson1.onButtonClick1(this.fragment, v);
                return;
            case 2:
                Thompson1.onButtonClick2(this.fragment, v);
                return;
            case 3:
                Thompson1.onButtonClick3(this.fragment, v);
                return;
            case 4:
                Thompson1.onButtonClick4(this.fragment, v);
                return;
            case 5:
                Thompson1.onButtonClick5(this.fragment, v);
                return;
            case 6:
                Thompson1.onButtonClick6(this.fragment, v);
                return;
            case 7:
                Thompson1.onButtonClick7(this.fragment, v);
                return;
            case 8:
                Thompson1.onButtonClick8(this.fragment, v);
                return;
            case 9:
                Thompson1.onButtonClick9(this.fragment, v);
                return;
            case 10:
                Thompson1.onButtonClick10(this.fragment, v);
                return;
            case 11:
                Thompson1.onButtonClick11(this.fragment, v);
                return;
            case 12:
                Thompson1.onButtonClick12(this.fragment, v);
                return;
            case 13:
                Thompson1.onButtonClick13(this.fragment, v);
                return;
            case 14:
                Thompson1.onButtonClick14(this.fragment, v);
                return;
            case 15:
                Thompson1.onButtonClick15(this.fragment, v);
                return;
            case 16:
                Thompson1.onButtonClick16(this.fragment, v);
                return;
            case 17:
                Thompson1.onButtonClick17(this.fragment, v);
                return;
            case 18:
                Thompson1.onButtonClick18(this.fragment, v);
                return;
            case 19:
                Thompson1.onButtonClick19(this.fragment, v);
                return;
            case 20:
                Thompson1.onButtonClick20(this.fragment, v);
                return;
            case 21:
                Thompson1.onButtonClick21(this.fragment, v);
                return;
            case 22:
                Thompson1.onButtonClick22(this.fragment, v);
                return;
            case 23:
                Thompson1.onButtonClick23(this.fragment, v);
                return;
            case 24:
                Thompson1.onButtonClick24(this.fragment, v);
                return;
            case 25:
                Thompson1.onButtonClick25(this.fragment, v);
                return;
            case 26:
                Thompson1.onButtonClick26(this.fragment, v);
                return;
            case 27:
                Thompson1.onButtonClick27(this.fragment, v);
                return;
            case 28:
                Thompson1.onButtonClick28(this.fragment, v);
                return;
            // Cases run from 0 to 28, so 29 and any value outside that range land here; ids 29, 30
            // and -7 all run onButtonClick29.
            default:
                Thompson1.onButtonClick29(this.fragment, v);
                return;
        }
    }
}
