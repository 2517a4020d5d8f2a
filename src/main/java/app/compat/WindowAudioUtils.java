/*
 * Two static helpers: one writes a display cutout mode into window layout parameters, the other
 * returns the music stream's minimum volume.
 */
package app.compat;

import android.media.AudioManager;
import android.view.WindowManager;

public abstract class WindowAudioUtils {

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int mode) {
        layoutParams.layoutInDisplayCutoutMode = mode;
    }

    public static int getMinStreamVolume(AudioManager audioManager) {
        return audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
    }

}
