/*
 * Maps a click on a view to one of thirty static handlers of the Hyndai2 fragment class. The
 * listener is given a fragment and an integer when built and keeps both unchanged. On each click
 * the integer chooses the handler, which receives the fragment and the view. Many views may share
 * the class, each bound to one handler through its own integer.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Hyndai2;

/**
 * Holds nothing but two final fields, so one instance can serve every click on a view without
 * being reset.
 */
public final class Hyndai2ClickListener implements View.OnClickListener {
    // Selects which handler of the fragment runs on click.
    public final int id;
    /**
     * Becomes the first argument of the chosen handler; it is passed on without a null check.
     */
    public final Hyndai2 fragment;

    public Hyndai2ClickListener(Hyndai2 f, int i) {
        this.id = i;
        this.fragment = f;
    }

    /**
     * Runs a single handler per click, since every case returns after its call instead of falling
     * into the next. For id 20 the call is onButtonClick20(fragment, v).
     */
    @Override
    public final void onClick(View v) {
        switch (this.id) {
            case 0:
                Hyndai2.onButtonClick0(this.fragment, v);
                return;
            case 1:
                Hyndai2.onButtonClick1(this.fragment, v);
                return;
            case 2:
                Hyndai2.onButtonClick2(this.fragment, v);
                return;
            case 3:
                Hyndai2.onButtonClick3(this.fragment, v);
                return;
            case 4:
                Hyndai2.onButtonClick4(this.fragment, v);
                return;
            case 5:
                Hyndai2.onButtonClick5(this.fragment, v);
                return;
            case 6:
                Hyndai2.onButtonClick6(this.fragment, v);
                return;
            case 7:
                Hyndai2.onButtonClick7(this.fragment, v);
                return;
            case 8:
                Hyndai2.onButtonClick8(this.fragment, v);
                return;
            case 9:
                Hyndai2.onButtonClick9(this.fragment, v);
                return;
            case 10:
                Hyndai2.onButtonClick10(this.fragment, v);
                return;
            case 11:
                Hyndai2.onButtonClick11(this.fragment, v);
                return;
            case 12:
                Hyndai2.onButtonClick12(this.fragment, v);
                return;
            case 13:
                Hyndai2.onButtonClick13(this.fragment, v);
                return;
            case 14:
                Hyndai2.onButtonClick14(this.fragment, v);
                return;
            case 15:
                Hyndai2.onButtonClick15(this.fragment, v);
                return;
            case 16:
                Hyndai2.onButtonClick16(this.fragment, v);
                return;
            case 17:
                Hyndai2.onButtonClick17(this.fragment, v);
                return;
            case 18:
                Hyndai2.onButtonClick18(this.fragment, v);
                return;
            case 19:
                Hyndai2.onButtonClick19(this.fragment, v);
                return;
            case 20:
                Hyndai2.onButtonClick20(this.fragment, v);
                return;
            case 21:
                Hyndai2.onButtonClick21(this.fragment, v);
                return;
            case 22:
                Hyndai2.onButtonClick22(this.fragment, v);
                return;
            case 23:
                Hyndai2.onButtonClick23(this.fragment, v);
                return;
            case 24:
                Hyndai2.onButtonClick24(this.fragment, v);
                return;
            case 25:
                Hyndai2.onButtonClick25(this.fragment, v);
                return;
            case 26:
                Hyndai2.onButtonClick26(this.fragment, v);
                return;
            case 27:
                Hyndai2.onButtonClick27(this.fragment, v);
                return;
            case 28:
                Hyndai2.onButtonClick28(this.fragment, v);
                return;
            // Only ids 0 to 28 have cases, so 29 and any other value reach this branch; id 99 and
            // id -1 both run onButtonClick29.
            default:
                Hyndai2.onButtonClick29(this.fragment, v);
                return;
        }
    }
}
