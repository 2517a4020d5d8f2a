/*
 * Click listener for two Samsung digit keys: index 0 calls Samsung.sendChannel9 and every other
 * index calls sendChannel0, both with the stored Samsung and the clicked view.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.Samsung;

public final class SamsungSecondaryListener implements View.OnClickListener {
    public final int index;
    public final Samsung samsung;

    public SamsungSecondaryListener(Samsung samsung, int index) {
        this.index = index;
        this.samsung = samsung;
    }

    @Override
    public final void onClick(View view) {
        if (index == 0) {
            Samsung.sendChannel9(samsung, view);
        } else {
            Samsung.sendChannel0(samsung, view);
        }
    }
}
