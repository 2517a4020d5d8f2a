package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Soniq1;

// Routes a click to the fragment's button handler selected by index.
public final class SoniqClickListener implements View.OnClickListener {
    /**
     * Chosen once at construction; every click through this listener reaches the handler it
     * selects.
     */
    public final int switching_field;
    /**
     * Strongly held, so the fragment stays reachable for as long as a view keeps this listener.
     */
    public final Soniq1 fragment;

    /**
     * The index is not validated; a wrong value silently binds the button to another handler.
     */
    public SoniqClickListener(Soniq1 soniq1, int i) {
        this.switching_field = i;
        this.fragment = soniq1;
    }

    /**
     * Forwards the clicked view and the fragment to a static handler picked by the stored index.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.switching_field;
        Soniq1 soniq1 = this.fragment;
        // Each case returns, so only one handler runs per click.
        switch (i) {
            case 0:
                Soniq1.onButtonClick0(soniq1, view);
                return;
            case 1:
                Soniq1.onButtonClick1(soniq1, view);
                return;
            case 2:
                Soniq1.onButtonClick2(soniq1, view);
                return;
            case 3:
                Soniq1.onButtonClick3(soniq1, view);
                return;
            case 4:
                Soniq1.onButtonClick4(soniq1, view);
                return;
            case 5:
                Soniq1.onButtonClick5(soniq1, view);
                return;
            case 6:
                Soniq1.onButtonClick6(soniq1, view);
                return;
            case 7:
                Soniq1.onButtonClick7(soniq1, view);
                return;
            case 8:
                Soniq1.onButtonClick8(soniq1, view);
                return;
            case 9:
                Soniq1.onButtonClick9(soniq1, view);
                return;
            case 10:
                Soniq1.onButtonClick10(soniq1, view);
                return;
            case 11:
                Soniq1.onButtonClick11(soniq1, view);
                return;
            case 12:
                Soniq1.onButtonClick12(soniq1, view);
                return;
            case 13:
                Soniq1.onButtonClick13(soniq1, view);
                return;
            case 14:
                Soniq1.onButtonClick14(soniq1, view);
                return;
            case 15:
                Soniq1.onButtonClick15(soniq1, view);
                return;
            case 16:
                Soniq1.onButtonClick16(soniq1, view);
                return;
            case 17:
                Soniq1.onButtonClick17(soniq1, view);
                return;
            case 18:
                Soniq1.onButtonClick18(soniq1, view);
                return;
            case 19:
                Soniq1.onButtonClick19(soniq1, view);
                return;
            case 20:
                Soniq1.onButtonClick20(soniq1, view);
                return;
            case 21:
                Soniq1.onButtonClick21(soniq1, view);
                return;
            case 22:
                Soniq1.onButtonClick22(soniq1, view);
                return;
            case 23:
                Soniq1.onButtonClick23(soniq1, view);
                return;
            case 24:
                Soniq1.onButtonClick24(soniq1, view);
                return;
            case 25:
                Soniq1.onButtonClick25(soniq1, view);
                return;
            case 26:
                Soniq1.onButtonClick26(soniq1, view);
                return;
            case 27:
                Soniq1.onButtonClick27(soniq1, view);
                return;
            case 28:
                Soniq1.onButtonClick28(soniq1, view);
                return;
            // Catches 29 and also every value outside 0 to 28, including negatives, so all of them
            // run onButtonClick29.
            default:
                Soniq1.onButtonClick29(soniq1, view);
                return;
        }
    }
}
