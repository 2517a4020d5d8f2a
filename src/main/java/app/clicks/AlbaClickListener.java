/*
 * Sends each click on one remote button to one of thirty static handlers on AlbaCode_2, always
 * passing the stored fragment and the clicked view. Both fields are final and set only in the
 * constructor, so one listener serves one button for its whole life and all routing lives in the
 * switch. Ids 0 to 28 reach the handler with the same number, and any other id reaches
 * onButton29Click.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.AlbaCode_2;

// Forwards a click to the fragment's button handler chosen by id.
public final class AlbaClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and never checked, so ids such as 29, 30 or -1 all end up in the same
     * default handler.
     */
    public final int id;
    /**
     * Handed as the first argument to whichever handler runs; the listener adds no null check of
     * its own.
     */
    public final AlbaCode_2 alba;

    /**
     * Stores both values as given; nothing is read from the fragment here.
     */
    public AlbaClickListener(AlbaCode_2 alba, int id) {
        this.id = id;
        this.alba = alba;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        AlbaCode_2 alba = this.alba;
        // To add a thirty-first handler, give onButton29Click its own case 29 and route the new id
        // in a case of its own, or the new id will keep reaching the default.
        switch (id) {
            case 0:
                AlbaCode_2.onButton0Click(alba, view);
                return;
            case 1:
                AlbaCode_2.onButton1Click(alba, view);
                return;
            case 2:
                AlbaCode_2.onButton2Click(alba, view);
                return;
            case 3:
                AlbaCode_2.onButton3Click(alba, view);
                return;
            case 4:
                AlbaCode_2.onButton4Click(alba, view);
                return;
            case 5:
                AlbaCode_2.onButton5Click(alba, view);
                return;
            case 6:
                AlbaCode_2.onButton6Click(alba, view);
                return;
            case 7:
                AlbaCode_2.onButton7Click(alba, view);
                return;
            case 8:
                AlbaCode_2.onButton8Click(alba, view);
                return;
            case 9:
                AlbaCode_2.onButton9Click(alba, view);
                return;
            case 10:
                AlbaCode_2.onButton10Click(alba, view);
                return;
            case 11:
                AlbaCode_2.onButton11Click(alba, view);
                return;
            case 12:
                AlbaCode_2.onButton12Click(alba, view);
                return;
            case 13:
                AlbaCode_2.onButton13Click(alba, view);
                return;
            case 14:
                AlbaCode_2.onButton14Click(alba, view);
                return;
            case 15:
                AlbaCode_2.onButton15Click(alba, view);
                return;
            case 16:
                AlbaCode_2.onButton16Click(alba, view);
                return;
            case 17:
                AlbaCode_2.onButton17Click(alba, view);
                return;
            case 18:
                AlbaCode_2.onButton18Click(alba, view);
                return;
            case 19:
                AlbaCode_2.onButton19Click(alba, view);
                return;
            case 20:
                AlbaCode_2.onButton20Click(alba, view);
                return;
            case 21:
                AlbaCode_2.onButton21Click(alba, view);
                return;
            case 22:
                AlbaCode_2.onButton22Click(alba, view);
                return;
            case 23:
                AlbaCode_2.onButton23Click(alba, view);
                return;
            case 24:
                AlbaCode_2.onButton24Click(alba, view);
                return;
            case 25:
                AlbaCode_2.onButton25Click(alba, view);
                return;
            case 26:
                AlbaCode_2.onButton26Click(alba, view);
                return;
            case 27:
                AlbaCode_2.onButton27Click(alba, view);
                return;
            case 28:
                AlbaCode_2.onButton28Click(alba, view);
                return;
            // Also the landing point for any id no case lists, so a wrong id shows up as an extra
            // onButton29Click call rather than as an error.
            default:
                AlbaCode_2.onButton29Click(alba, view);
                return;
        }
    }
}
