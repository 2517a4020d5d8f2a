package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.ApexModel_1;

// Forwards a click to the fragment's button handler chosen by id.
public final class ApexClickListener implements View.OnClickListener {
    /**
     * Picks the handler for this button. Ids 0 to 28 match a case of their own. Any other value,
     * including 29, negatives and larger numbers, falls through to onButton29Click.
     */
    public final int id;
    /**
     * Handed to every handler call as its first argument. It is set once in the constructor and
     * never replaced, so the listener stays tied to that fragment.
     */
    public final ApexModel_1 fragment;

    /**
     * Callers give the fragment before the id, which is the reverse of the field assignments
     * below.
     */
    public ApexClickListener(ApexModel_1 fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        ApexModel_1 fragment = this.fragment;
        // An unmatched id raises no error and always triggers onButton29Click. A new button
        // therefore needs its own case.
        switch (id) {
            case 0:
                ApexModel_1.onButton0Click(fragment, view);
                return;
            case 1:
                ApexModel_1.onButton1Click(fragment, view);
                return;
            case 2:
                ApexModel_1.onButton2Click(fragment, view);
                return;
            case 3:
                ApexModel_1.onButton3Click(fragment, view);
                return;
            case 4:
                ApexModel_1.onButton4Click(fragment, view);
                return;
            case 5:
                ApexModel_1.onButton5Click(fragment, view);
                return;
            case 6:
                ApexModel_1.onButton6Click(fragment, view);
                return;
            case 7:
                ApexModel_1.onButton7Click(fragment, view);
                return;
            case 8:
                ApexModel_1.onButton8Click(fragment, view);
                return;
            case 9:
                ApexModel_1.onButton9Click(fragment, view);
                return;
            case 10:
                ApexModel_1.onButton10Click(fragment, view);
                return;
            case 11:
                ApexModel_1.onButton11Click(fragment, view);
                return;
            case 12:
                ApexModel_1.onButton12Click(fragment, view);
                return;
            case 13:
                ApexModel_1.onButton13Click(fragment, view);
                return;
            case 14:
                ApexModel_1.onButton14Click(fragment, view);
                return;
            case 15:
                ApexModel_1.onButton15Click(fragment, view);
                return;
            case 16:
                ApexModel_1.onButton16Click(fragment, view);
                return;
            case 17:
                ApexModel_1.onButton17Click(fragment, view);
                return;
            case 18:
                ApexModel_1.onButton18Click(fragment, view);
                return;
            case 19:
                ApexModel_1.onButton19Click(fragment, view);
                return;
            case 20:
                ApexModel_1.onButton20Click(fragment, view);
                return;
            case 21:
                ApexModel_1.onButton21Click(fragment, view);
                return;
            case 22:
                ApexModel_1.onButton22Click(fragment, view);
                return;
            case 23:
                ApexModel_1.onButton23Click(fragment, view);
                return;
            case 24:
                ApexModel_1.onButton24Click(fragment, view);
                return;
            case 25:
                ApexModel_1.onButton25Click(fragment, view);
                return;
            case 26:
                ApexModel_1.onButton26Click(fragment, view);
                return;
            case 27:
                ApexModel_1.onButton27Click(fragment, view);
                return;
            case 28:
                ApexModel_1.onButton28Click(fragment, view);
                return;
            default:
                ApexModel_1.onButton29Click(fragment, view);
                return;
        }
    }
}
