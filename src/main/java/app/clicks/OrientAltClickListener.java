/*
 * Forwards a click to one of two static extra-button handlers of an Orient4 instance, chosen by a
 * fixed index.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Orient4;

// Routes a click to one of the fragment's two extra button handlers.
public final class OrientAltClickListener implements View.OnClickListener {
    public final int index;
    public final Orient4 orient4;

    public OrientAltClickListener(Orient4 orient4, int index) {
        this.index = index;
        this.orient4 = orient4;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                Orient4.onExtraButtonClick0(orient4, view);
                return;
            // Any index other than 0, such as 1, 2 or -1, runs onExtraButtonClick1.
            default:
                Orient4.onExtraButtonClick1(orient4, view);
                return;
        }
    }
}
