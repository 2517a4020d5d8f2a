/*
 * Routes clicks on views to one of thirty static handlers of the GoldStar2 fragment class. An
 * instance is created with a fragment and an integer, both final. Each click uses the integer to
 * choose the handler and passes it the fragment and the view that was clicked. The same class thus
 * serves many views, each wired to one handler by the integer it holds.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.GoldStar2;

/**
 * Its only state is the two final fields, so an instance needs no reset and can handle any number
 * of clicks on one view.
 */
public final class GoldStar2ClickListener implements View.OnClickListener {
    // Selects which handler of the fragment runs on click.
    public final int id;
    /**
     * Forwarded unchanged as the first argument of the selected handler; no null check is made
     * before the call.
     */
    public final GoldStar2 fragment;

    public GoldStar2ClickListener(GoldStar2 f, int i) {
        this.id = i;
        this.fragment = f;
    }

    /**
     * One click runs one handler: every case returns right after its call, so no case falls into
     * the next. Id 12, for example, runs onButtonClick12(fragment, v).
     */
    @Override
    public final void onClick(View v) {
        switch (this.id) {
            case 0:
                GoldStar2.onButtonClick0(this.fragment, v);
                return;
            case 1:
                GoldStar2.onButtonClick1(this.fragment, v);
                return;
            case 2:
                GoldStar2.onButtonClick2(this.fragment, v);
                return;
            case 3:
                GoldStar2.onButtonClick3(this.fragment, v);
                return;
            case 4:
                GoldStar2.onButtonClick4(this.fragment, v);
                return;
            case 5:
                GoldStar2.onButtonClick5(this.fragment, v);
                return;
            case 6:
                GoldStar2.onButtonClick6(this.fragment, v);
                return;
            case 7:
                GoldStar2.onButtonClick7(this.fragment, v);
                return;
            case 8:
                GoldStar2.onButtonClick8(this.fragment, v);
                return;
            case 9:
                GoldStar2.onButtonClick9(this.fragment, v);
                return;
            case 10:
                GoldStar2.onButtonClick10(this.fragment, v);
                return;
            case 11:
                GoldStar2.onButtonClick11(this.fragment, v);
                return;
            case 12:
                GoldStar2.onButtonClick12(this.fragment, v);
                return;
            case 13:
                GoldStar2.onButtonClick13(this.fragment, v);
                return;
            case 14:
                GoldStar2.onButtonClick14(this.fragment, v);
                return;
            case 15:
                GoldStar2.onButtonClick15(this.fragment, v);
                return;
            case 16:
                GoldStar2.onButtonClick16(this.fragment, v);
                return;
            case 17:
                GoldStar2.onButtonClick17(this.fragment, v);
                return;
            case 18:
                GoldStar2.onButtonClick18(this.fragment, v);
                return;
            case 19:
                GoldStar2.onButtonClick19(this.fragment, v);
                return;
            case 20:
                GoldStar2.onButtonClick20(this.fragment, v);
                return;
            case 21:
                GoldStar2.onButtonClick21(this.fragment, v);
                return;
            case 22:
                GoldStar2.onButtonClick22(this.fragment, v);
                return;
            case 23:
                GoldStar2.onButtonClick23(this.fragment, v);
                return;
            case 24:
                GoldStar2.onButtonClick24(this.fragment, v);
                return;
            case 25:
                GoldStar2.onButtonClick25(this.fragment, v);
                return;
            case 26:
                GoldStar2.onButtonClick26(this.fragment, v);
                return;
            case 27:
                GoldStar2.onButtonClick27(this.fragment, v);
                return;
            case 28:
                GoldStar2.onButtonClick28(this.fragment, v);
                return;
            // Cases cover 0 to 28, so 29 and every value outside that range end here; id 45 and id
            // -3 both run onButtonClick29.
            default:
                GoldStar2.onButtonClick29(this.fragment, v);
                return;
        }
    }
}
