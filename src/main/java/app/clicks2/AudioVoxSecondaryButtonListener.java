/*
 * Dispatches clicks for two more AudioVox handlers, using the same slot scheme as the primary
 * listener but with its own numbering. Slot 0 calls sendChannel9 and every other slot calls
 * sendChannel0. The slot and instance are fixed at construction, so one listener serves one
 * button.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.AudioVox;

public final class AudioVoxSecondaryButtonListener implements View.OnClickListener {
    public final int buttonId;
    public final AudioVox activity;

    public AudioVoxSecondaryButtonListener(AudioVox audioVox, int i) {
        this.buttonId = i;
        this.activity = audioVox;
    }

    @Override
    public final void onClick(View view) {
        AudioVox audioVox = this.activity;
        switch (this.buttonId) {
            case 0:
                AudioVox.sendChannel9(audioVox, view);
                return;
            default:
                AudioVox.sendChannel0(audioVox, view);
                return;
        }
    }
}
