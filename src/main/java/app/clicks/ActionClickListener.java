package app.clicks;

import android.view.View;

// The listener the fragments construct for their "apps" key with an index; that key has no action
// on these remotes, so a click does nothing.
public final class ActionClickListener implements View.OnClickListener {
    public final int id;

    public ActionClickListener(int id) {
        this.id = id;
    }

    @Override
    public void onClick(View view) {
    }
}
