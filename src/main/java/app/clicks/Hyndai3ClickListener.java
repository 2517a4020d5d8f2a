package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Hyndai3;

/**
 * Sends each click to one of thirty static Hyndai3 handlers. The fragment and handler number
 * cannot change after construction.
 */
public final class Hyndai3ClickListener implements View.OnClickListener {
    // Selects which handler of the fragment runs on click.
    public final int id;
    /**
     * This is passed as the first argument to whichever handler runs. Because it is final, the
     * target fragment never changes.
     */
    public final Hyndai3 fragment;

    /**
     * No range check is made. An id outside 0 to 29 is stored as is and only affects routing
     * later.
     */
    public Hyndai3ClickListener(Hyndai3 f, int i) {
        this.id = i;
        this.fragment = f;
    }

    @Override
    public final void onClick(View v) {
        // Each branch returns after its single call, so a click runs exactly one handler.
        switch (this.id) {
            case 0:
                Hyndai3.onButtonClick0(this.fragment, v);
                return;
            case 1:
                Hyndai3.onButtonClick1(this.fragment, v);
                return;
            case 2:
                Hyndai3.onButtonClick2(this.fragment, v);
                return;
            case 3:
                Hyndai3.onButtonClick3(this.fragment, v);
                return;
            case 4:
                Hyndai3.onButtonClick4(this.fragment, v);
                return;
            case 5:
                Hyndai3.onButtonClick5(this.fragment, v);
                return;
            case 6:
                Hyndai3.onButtonClick6(this.fragment, v);
                return;
            case 7:
                Hyndai3.onButtonClick7(this.fragment, v);
                return;
            case 8:
                Hyndai3.onButtonClick8(this.fragment, v);
                return;
            case 9:
                Hyndai3.onButtonClick9(this.fragment, v);
                return;
            case 10:
                Hyndai3.onButtonClick10(this.fragment, v);
                return;
            case 11:
                Hyndai3.onButtonClick11(this.fragment, v);
                return;
            case 12:
                Hyndai3.onButtonClick12(this.fragment, v);
                return;
            case 13:
                Hyndai3.onButtonClick13(this.fragment, v);
                return;
            case 14:
                Hyndai3.onButtonClick14(this.fragment, v);
                return;
            case 15:
                Hyndai3.onButtonClick15(this.fragment, v);
                return;
            case 16:
                Hyndai3.onButtonClick16(this.fragment, v);
                return;
            case 17:
                Hyndai3.onButtonClick17(this.fragment, v);
                return;
            case 18:
                Hyndai3.onButtonClick18(this.fragment, v);
                return;
            case 19:
                Hyndai3.onButtonClick19(this.fragment, v);
                return;
            case 20:
                Hyndai3.onButtonClick20(this.fragment, v);
                return;
            case 21:
                Hyndai3.onButtonClick21(this.fragment, v);
                return;
            case 22:
                Hyndai3.onButtonClick22(this.fragment, v);
                return;
            case 23:
                Hyndai3.onButtonClick23(this.fragment, v);
                return;
            case 24:
                Hyndai3.onButtonClick24(this.fragment, v);
                return;
            case 25:
                Hyndai3.onButtonClick25(this.fragment, v);
                return;
            case 26:
                Hyndai3.onButtonClick26(this.fragment, v);
                return;
            case 27:
                Hyndai3.onButtonClick27(this.fragment, v);
                return;
            case 28:
                Hyndai3.onButtonClick28(this.fragment, v);
                return;
            // This handles 29 and every id not listed. For example, id 40 and id -5 both run
            // onButtonClick29.
            default:
                Hyndai3.onButtonClick29(this.fragment, v);
                return;
        }
    }
}
