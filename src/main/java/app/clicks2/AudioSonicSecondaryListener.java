/*
 * Covers the AudioSonic digit buttons outside the main switch: a listener built with index 0 calls
 * AudioSonic.sendChannel9, and any other index calls sendChannel0, passing the stored AudioSonic
 * and the clicked view.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.AudioSonic;

public final class AudioSonicSecondaryListener implements View.OnClickListener {
    public final int index;
    public final AudioSonic remote;

    public AudioSonicSecondaryListener(AudioSonic audioSonic, int i) {
        this.index = i;
        this.remote = audioSonic;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        AudioSonic audioSonic = this.remote;
        if (i == 0) {
            AudioSonic.sendChannel9(audioSonic, view);
        } else {
            AudioSonic.sendChannel0(audioSonic, view);
        }
    }
}
