/*
 * Routes each click to one of thirty static JVC2 handlers, onButtonClick0 to onButtonClick29,
 * according to an index captured at construction. The constructor stores the JVC2 instance and the
 * index. onClick passes both the instance and the view to the selected handler. Since the fields
 * are final, a listener cannot be re-pointed at another handler.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.JVC2;

// Routes a click to the fragment's button handler selected by index.
public final class JvcTwoClickListener implements View.OnClickListener {
    /**
     * Values 0 to 28 pick the handler with the same number, and any other value picks handler 29.
     */
    public final int switching_field;
    /**
     * Handed to the handler as its first argument. The constructor does not check it for null.
     */
    public final JVC2 fragment;

    /**
     * Instance comes first, index second.
     */
    public JvcTwoClickListener(JVC2 jvc2, int i) {
        this.switching_field = i;
        this.fragment = jvc2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.switching_field;
        JVC2 jvc2 = this.fragment;
        // Each case returns after its single call, so one click runs one handler.
        switch (i) {
            case 0:
                JVC2.onButtonClick0(jvc2, view);
                return;
            case 1:
                JVC2.onButtonClick1(jvc2, view);
                return;
            case 2:
                JVC2.onButtonClick2(jvc2, view);
                return;
            case 3:
                JVC2.onButtonClick3(jvc2, view);
                return;
            case 4:
                JVC2.onButtonClick4(jvc2, view);
                return;
            case 5:
                JVC2.onButtonClick5(jvc2, view);
                return;
            case 6:
                JVC2.onButtonClick6(jvc2, view);
                return;
            case 7:
                JVC2.onButtonClick7(jvc2, view);
                return;
            case 8:
                JVC2.onButtonClick8(jvc2, view);
                return;
            case 9:
                JVC2.onButtonClick9(jvc2, view);
                return;
            case 10:
                JVC2.onButtonClick10(jvc2, view);
                return;
            case 11:
                JVC2.onButtonClick11(jvc2, view);
                return;
            case 12:
                JVC2.onButtonClick12(jvc2, view);
                return;
            case 13:
                JVC2.onButtonClick13(jvc2, view);
                return;
            case 14:
                JVC2.onButtonClick14(jvc2, view);
                return;
            case 15:
                JVC2.onButtonClick15(jvc2, view);
                return;
            case 16:
                JVC2.onButtonClick16(jvc2, view);
                return;
            case 17:
                JVC2.onButtonClick17(jvc2, view);
                return;
            case 18:
                JVC2.onButtonClick18(jvc2, view);
                return;
            case 19:
                JVC2.onButtonClick19(jvc2, view);
                return;
            case 20:
                JVC2.onButtonClick20(jvc2, view);
                return;
            case 21:
                JVC2.onButtonClick21(jvc2, view);
                return;
            case 22:
                JVC2.onButtonClick22(jvc2, view);
                return;
            case 23:
                JVC2.onButtonClick23(jvc2, view);
                return;
            case 24:
                JVC2.onButtonClick24(jvc2, view);
                return;
            case 25:
                JVC2.onButtonClick25(jvc2, view);
                return;
            case 26:
                JVC2.onButtonClick26(jvc2, view);
                return;
            case 27:
                JVC2.onButtonClick27(jvc2, view);
                return;
            case 28:
                JVC2.onButtonClick28(jvc2, view);
                return;
            // Reached for 29 and every unlisted value. For example, -2 also runs onButtonClick29.
            default:
                JVC2.onButtonClick29(jvc2, view);
                return;
        }
    }
}
