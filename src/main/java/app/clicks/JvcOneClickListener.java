/*
 * Sends a click to one of thirty static JVC1 handlers, numbered 0 to 29, chosen by an index stored
 * at construction. onClick passes the stored JVC1 instance and the clicked view to that handler.
 * Both fields are final, so the index-to-handler choice is made once per listener. Covering
 * several handlers needs several listeners.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.JVC1;

// Routes a click to the fragment's button handler selected by index.
public final class JvcOneClickListener implements View.OnClickListener {
    /**
     * 0 to 28 select the matching onButtonClick method, and every other int selects
     * onButtonClick29.
     */
    public final int switching_field;
    /**
     * Passed first to the selected handler. It is kept as given, without a null check.
     */
    public final JVC1 fragment;

    /**
     * Order is instance, then index.
     */
    public JvcOneClickListener(JVC1 jvc1, int i) {
        this.switching_field = i;
        this.fragment = jvc1;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.switching_field;
        JVC1 jvc1 = this.fragment;
        // One call per click: each case returns immediately after its handler.
        switch (i) {
            case 0:
                JVC1.onButtonClick0(jvc1, view);
                return;
            case 1:
                JVC1.onButtonClick1(jvc1, view);
                return;
            case 2:
                JVC1.onButtonClick2(jvc1, view);
                return;
            case 3:
                JVC1.onButtonClick3(jvc1, view);
                return;
            case 4:
                JVC1.onButtonClick4(jvc1, view);
                return;
            case 5:
                JVC1.onButtonClick5(jvc1, view);
                return;
            case 6:
                JVC1.onButtonClick6(jvc1, view);
                return;
            case 7:
                JVC1.onButtonClick7(jvc1, view);
                return;
            case 8:
                JVC1.onButtonClick8(jvc1, view);
                return;
            case 9:
                JVC1.onButtonClick9(jvc1, view);
                return;
            case 10:
                JVC1.onButtonClick10(jvc1, view);
                return;
            case 11:
                JVC1.onButtonClick11(jvc1, view);
                return;
            case 12:
                JVC1.onButtonClick12(jvc1, view);
                return;
            case 13:
                JVC1.onButtonClick13(jvc1, view);
                return;
            case 14:
                JVC1.onButtonClick14(jvc1, view);
                return;
            case 15:
                JVC1.onButtonClick15(jvc1, view);
                return;
            case 16:
                JVC1.onButtonClick16(jvc1, view);
                return;
            case 17:
                JVC1.onButtonClick17(jvc1, view);
                return;
            case 18:
                JVC1.onButtonClick18(jvc1, view);
                return;
            case 19:
                JVC1.onButtonClick19(jvc1, view);
                return;
            case 20:
                JVC1.onButtonClick20(jvc1, view);
                return;
            case 21:
                JVC1.onButtonClick21(jvc1, view);
                return;
            case 22:
                JVC1.onButtonClick22(jvc1, view);
                return;
            case 23:
                JVC1.onButtonClick23(jvc1, view);
                return;
            case 24:
                JVC1.onButtonClick24(jvc1, view);
                return;
            case 25:
                JVC1.onButtonClick25(jvc1, view);
                return;
            case 26:
                JVC1.onButtonClick26(jvc1, view);
                return;
            case 27:
                JVC1.onButtonClick27(jvc1, view);
                return;
            case 28:
                JVC1.onButtonClick28(jvc1, view);
                return;
            // Takes 29 and any value outside 0 to 28. Both 29 and 31 end up in onButtonClick29.
            default:
                JVC1.onButtonClick29(jvc1, view);
                return;
        }
    }
}
