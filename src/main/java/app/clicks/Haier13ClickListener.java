/*
 * Dispatches each click on a remote button to one of thirty static handlers of Haier13, passing
 * the stored fragment and the clicked view to whichever one the switch picks. The id and the
 * fragment are fixed when the listener is built, so buttons with different actions need separate
 * listener instances. Ids 0 to 28 each call the handler with the same number, and every other id
 * calls onButton29Click.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier13;

// Forwards a click to the fragment's button handler chosen by id.
public final class Haier13ClickListener implements View.OnClickListener {
    /**
     * Not validated here; a typo such as 92 raises no error and behaves exactly like id 29.
     */
    public final int id;
    /**
     * Passed unchanged to whichever handler runs; no null check happens in this class.
     */
    public final Haier13 haier22;

    /**
     * Stores both values as given; nothing about the fragment is read until a click arrives.
     */
    public Haier13ClickListener(Haier13 haier22, int id) {
        this.id = id;
        this.haier22 = haier22;
    }

    @Override
    public final void onClick(View view) {
        // Reading the final fields into locals does not change behaviour; the same pair goes to
        // every branch.
        int id = this.id;
        Haier13 haier22 = this.haier22;
        // Each case returns straight after its call, so exactly one handler runs per click and no
        // case falls through to the next.
        switch (id) {
            case 0:
                Haier13.onButton0Click(haier22, view);
                return;
            case 1:
                Haier13.onButton1Click(haier22, view);
                return;
            case 2:
                Haier13.onButton2Click(haier22, view);
                return;
            case 3:
                Haier13.onButton3Click(haier22, view);
                return;
            case 4:
                Haier13.onButton4Click(haier22, view);
                return;
            case 5:
                Haier13.onButton5Click(haier22, view);
                return;
            case 6:
                Haier13.onButton6Click(haier22, view);
                return;
            case 7:
                Haier13.onButton7Click(haier22, view);
                return;
            case 8:
                Haier13.onButton8Click(haier22, view);
                return;
            case 9:
                Haier13.onButton9Click(haier22, view);
                return;
            case 10:
                Haier13.onButton10Click(haier22, view);
                return;
            case 11:
                Haier13.onButton11Click(haier22, view);
                return;
            case 12:
                Haier13.onButton12Click(haier22, view);
                return;
            case 13:
                Haier13.onButton13Click(haier22, view);
                return;
            case 14:
                Haier13.onButton14Click(haier22, view);
                return;
            case 15:
                Haier13.onButton15Click(haier22, view);
                return;
            case 16:
                Haier13.onButton16Click(haier22, view);
                return;
            case 17:
                Haier13.onButton17Click(haier22, view);
                return;
            case 18:
                Haier13.onButton18Click(haier22, view);
                return;
            case 19:
                Haier13.onButton19Click(haier22, view);
                return;
            case 20:
                Haier13.onButton20Click(haier22, view);
                return;
            case 21:
                Haier13.onButton21Click(haier22, view);
                return;
            case 22:
                Haier13.onButton22Click(haier22, view);
                return;
            case 23:
                Haier13.onButton23Click(haier22, view);
                return;
            case 24:
                Haier13.onButton24Click(haier22, view);
                return;
            case 25:
                Haier13.onButton25Click(haier22, view);
                return;
            case 26:
                Haier13.onButton26Click(haier22, view);
                return;
            case 27:
                Haier13.onButton27Click(haier22, view);
                return;
            case 28:
                Haier13.onButton28Click(haier22, view);
                return;
            // Covers 29 together with every unmatched id; a new handler needs its own case added
            // above this one.
            default:
                Haier13.onButton29Click(haier22, view);
                return;
        }
    }
}
