/*
 * Turns one click into a call on one of thirty static AiwaModel_2 handlers, numbered 0 to 29,
 * chosen by an index fixed when the listener is built. The constructor stores the fragment and the
 * index, and onClick passes that fragment and the clicked view to the matching handler. Both
 * fields are final, so a listener always reaches the same handler. Reaching a different handler
 * therefore takes a separate listener instance with a different index.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.AiwaModel_2;

// Routes a click to the fragment's button handler selected by index.
public final class AiwaClickListener implements View.OnClickListener {
    /**
     * Handler index, set once by the constructor. Values 0 to 28 pick the handler with the same
     * number, and every other int, negatives included, goes to the default branch.
     */
    public final int switching_field;
    /**
     * Passed unchanged as the first argument to whichever handler runs. The constructor does not
     * check it for null.
     */
    public final AiwaModel_2 fragment;

    /**
     * Arguments come fragment first, index second, the reverse of the order in which the fields
     * are declared.
     */
    public AiwaClickListener(AiwaModel_2 aiwaModel_2, int i) {
        this.switching_field = i;
        this.fragment = aiwaModel_2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.switching_field;
        AiwaModel_2 aiwaModel_2 = this.fragment;
        // Each case makes exactly one handler call and returns at once, so a click never falls
        // through into a second handler.
        switch (i) {
            case 0:
                AiwaModel_2.onButtonClick0(aiwaModel_2, view);
                return;
            case 1:
                AiwaModel_2.onButtonClick1(aiwaModel_2, view);
                return;
            case 2:
                AiwaModel_2.onButtonClick2(aiwaModel_2, view);
                return;
            case 3:
                AiwaModel_2.onButtonClick3(aiwaModel_2, view);
                return;
            case 4:
                AiwaModel_2.onButtonClick4(aiwaModel_2, view);
                return;
            case 5:
                AiwaModel_2.onButtonClick5(aiwaModel_2, view);
                return;
            case 6:
                AiwaModel_2.onButtonClick6(aiwaModel_2, view);
                return;
            case 7:
                AiwaModel_2.onButtonClick7(aiwaModel_2, view);
                return;
            case 8:
                AiwaModel_2.onButtonClick8(aiwaModel_2, view);
                return;
            case 9:
                AiwaModel_2.onButtonClick9(aiwaModel_2, view);
                return;
            case 10:
                AiwaModel_2.onButtonClick10(aiwaModel_2, view);
                return;
            case 11:
                AiwaModel_2.onButtonClick11(aiwaModel_2, view);
                return;
            case 12:
                AiwaModel_2.onButtonClick12(aiwaModel_2, view);
                return;
            case 13:
                AiwaModel_2.onButtonClick13(aiwaModel_2, view);
                return;
            case 14:
                AiwaModel_2.onButtonClick14(aiwaModel_2, view);
                return;
            case 15:
                AiwaModel_2.onButtonClick15(aiwaModel_2, view);
                return;
            case 16:
                AiwaModel_2.onButtonClick16(aiwaModel_2, view);
                return;
            case 17:
                AiwaModel_2.onButtonClick17(aiwaModel_2, view);
                return;
            case 18:
                AiwaModel_2.onButtonClick18(aiwaModel_2, view);
                return;
            case 19:
                AiwaModel_2.onButtonClick19(aiwaModel_2, view);
                return;
            case 20:
                AiwaModel_2.onButtonClick20(aiwaModel_2, view);
                return;
            case 21:
                AiwaModel_2.onButtonClick21(aiwaModel_2, view);
                return;
            case 22:
                AiwaModel_2.onButtonClick22(aiwaModel_2, view);
                return;
            case 23:
                AiwaModel_2.onButtonClick23(aiwaModel_2, view);
                return;
            case 24:
                AiwaModel_2.onButtonClick24(aiwaModel_2, view);
                return;
            case 25:
                AiwaModel_2.onButtonClick25(aiwaModel_2, view);
                return;
            case 26:
                AiwaModel_2.onButtonClick26(aiwaModel_2, view);
                return;
            case 27:
                AiwaModel_2.onButtonClick27(aiwaModel_2, view);
                return;
            case 28:
                AiwaModel_2.onButtonClick28(aiwaModel_2, view);
                return;
            // Catch-all for every index outside 0 to 28. Index 29 lands here, but so do 30 and -1,
            // so all three run onButtonClick29.
            default:
                AiwaModel_2.onButtonClick29(aiwaModel_2, view);
                return;
        }
    }
}
