/*
 * Routes each click on a remote button to one of twenty-nine static handlers of Orient6, handing
 * over the stored fragment and the clicked view. The id, set once in the constructor, is the only
 * value the switch reads, so buttons with different actions need separate listeners. Ids 0 to 27
 * map to the handler with the same number and every other id maps to onButton28Click, one case
 * fewer than the Alba and Haier13 listeners.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Orient6;

// Forwards a click to the fragment's button handler chosen by id.
public final class Orient6ClickListener implements View.OnClickListener {
    /**
     * Never validated, so 28 and any value outside 0 to 27 give the same result.
     */
    public final int id;
    /**
     * First argument of every handler call; passed through with no null check.
     */
    public final Orient6 orient6ml;

    /**
     * Keeps both arguments unchanged; the fragment is not touched until the first click.
     */
    public Orient6ClickListener(Orient6 orient6ml, int id) {
        this.id = id;
        this.orient6ml = orient6ml;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        Orient6 orient6ml = this.orient6ml;
        // Every branch returns after one call, so a click runs exactly one handler.
        switch (id) {
            case 0:
                Orient6.onButton0Click(orient6ml, view);
                return;
            case 1:
                Orient6.onButton1Click(orient6ml, view);
                return;
            case 2:
                Orient6.onButton2Click(orient6ml, view);
                return;
            case 3:
                Orient6.onButton3Click(orient6ml, view);
                return;
            case 4:
                Orient6.onButton4Click(orient6ml, view);
                return;
            case 5:
                Orient6.onButton5Click(orient6ml, view);
                return;
            case 6:
                Orient6.onButton6Click(orient6ml, view);
                return;
            case 7:
                Orient6.onButton7Click(orient6ml, view);
                return;
            case 8:
                Orient6.onButton8Click(orient6ml, view);
                return;
            case 9:
                Orient6.onButton9Click(orient6ml, view);
                return;
            case 10:
                Orient6.onButton10Click(orient6ml, view);
                return;
            case 11:
                Orient6.onButton11Click(orient6ml, view);
                return;
            case 12:
                Orient6.onButton12Click(orient6ml, view);
                return;
            case 13:
                Orient6.onButton13Click(orient6ml, view);
                return;
            case 14:
                Orient6.onButton14Click(orient6ml, view);
                return;
            case 15:
                Orient6.onButton15Click(orient6ml, view);
                return;
            case 16:
                Orient6.onButton16Click(orient6ml, view);
                return;
            case 17:
                Orient6.onButton17Click(orient6ml, view);
                return;
            case 18:
                Orient6.onButton18Click(orient6ml, view);
                return;
            case 19:
                Orient6.onButton19Click(orient6ml, view);
                return;
            case 20:
                Orient6.onButton20Click(orient6ml, view);
                return;
            case 21:
                Orient6.onButton21Click(orient6ml, view);
                return;
            case 22:
                Orient6.onButton22Click(orient6ml, view);
                return;
            case 23:
                Orient6.onButton23Click(orient6ml, view);
                return;
            case 24:
                Orient6.onButton24Click(orient6ml, view);
                return;
            case 25:
                Orient6.onButton25Click(orient6ml, view);
                return;
            case 26:
                Orient6.onButton26Click(orient6ml, view);
                return;
            case 27:
                Orient6.onButton27Click(orient6ml, view);
                return;
            // Handles 28 and every id outside 0 to 27, so an id meant for a new handler reaches
            // onButton28Click until a case for it is added above.
            default:
                Orient6.onButton28Click(orient6ml, view);
                return;
        }
    }
}
