package app.clicklisteners;

import android.view.View;

// The listener the fragments construct for their "apps" key with an index; that key has no action
// on these remotes, so a click does nothing.
public final class IntClickListener implements View.OnClickListener {
    public final int id;

    public IntClickListener(int id) {
        this.id = id;
    }

    @Override
    public void onClick(View view) {
    }
}
