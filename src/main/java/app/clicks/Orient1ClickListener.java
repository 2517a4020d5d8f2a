/*
 * Routes a click on a view to one of twenty-nine static handlers of the Orient1 fragment class.
 * Each instance keeps a fragment and an integer fixed from construction. On each click the integer
 * selects the handler, which gets the fragment and the clicked view. Many views can share the
 * class, each bound to one handler by its integer.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Orient1;

/**
 * Stateless apart from its two final fields, so an instance can remain on a view for all of its
 * clicks.
 */
public final class Orient1ClickListener implements View.OnClickListener {
    // Selects which handler of the fragment runs on click.
    public final int id;
    /**
     * Given unchanged to the selected handler as its first argument, without a null check.
     */
    public final Orient1 fragment;

    public Orient1ClickListener(Orient1 f, int i) {
        this.id = i;
        this.fragment = f;
    }

    /**
     * Each case returns after its one call, so a click never falls through into a second handler.
     * Id 7 runs onButtonClick7(fragment, v).
     */
    @Override
    public final void onClick(View v) {
        switch (this.id) {
            case 0:
                Orient1.onButtonClick0(this.fragment, v);
                return;
            case 1:
                Orient1.onButtonClick1(this.fragment, v);
                return;
            case 2:
                Orient1.onButtonClick2(this.fragment, v);
                return;
            case 3:
                Orient1.onButtonClick3(this.fragment, v);
                return;
            case 4:
                Orient1.onButtonClick4(this.fragment, v);
                return;
            case 5:
                Orient1.onButtonClick5(this.fragment, v);
                return;
            case 6:
                Orient1.onButtonClick6(this.fragment, v);
                return;
            case 7:
                Orient1.onButtonClick7(this.fragment, v);
                return;
            case 8:
                Orient1.onButtonClick8(this.fragment, v);
                return;
            case 9:
                Orient1.onButtonClick9(this.fragment, v);
                return;
            case 10:
                Orient1.onButtonClick10(this.fragment, v);
                return;
            case 11:
                Orient1.onButtonClick11(this.fragment, v);
                return;
            case 12:
                Orient1.onButtonClick12(this.fragment, v);
                return;
            case 13:
                Orient1.onButtonClick13(this.fragment, v);
                return;
            case 14:
                Orient1.onButtonClick14(this.fragment, v);
                return;
            case 15:
                Orient1.onButtonClick15(this.fragment, v);
                return;
            case 16:
                Orient1.onButtonClick16(this.fragment, v);
                return;
            case 17:
                Orient1.onButtonClick17(this.fragment, v);
                return;
            case 18:
                Orient1.onButtonClick18(this.fragment, v);
                return;
            case 19:
                Orient1.onButtonClick19(this.fragment, v);
                return;
            case 20:
                Orient1.onButtonClick20(this.fragment, v);
                return;
            case 21:
                Orient1.onButtonClick21(this.fragment, v);
                return;
            case 22:
                Orient1.onButtonClick22(this.fragment, v);
                return;
            case 23:
                Orient1.onButtonClick23(this.fragment, v);
                return;
            case 24:
                Orient1.onButtonClick24(this.fragment, v);
                return;
            case 25:
                Orient1.onButtonClick25(this.fragment, v);
                return;
            case 26:
                Orient1.onButtonClick26(this.fragment, v);
                return;
            case 27:
                Orient1.onButtonClick27(this.fragment, v);
                return;
            // Cases stop at 27, so this branch covers 28 and every other value; ids 28, 29 and -1
            // all run onButtonClick28.
            default:
                Orient1.onButtonClick28(this.fragment, v);
                return;
        }
    }
}
