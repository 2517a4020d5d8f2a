package app.lordelor;

import android.media.AudioManager;
import android.view.WindowManager;

/**
 * Both members use API 28 additions, so call them only on Android 9 or later.
 */
public abstract class WindowAudioUtils {

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int integer) {
        layoutParams.layoutInDisplayCutoutMode = integer;
    }

    public static int getMinStreamVolume(AudioManager audioManager) {
        return audioManager.getStreamMinVolume(3);
    }

}
