/*
 * Routes taps on SelectTvActivity to its handlers by index. 0 is the Roku card, 1 the Android TV
 * card, 2 back, 3 cast settings, and anything else opens Wi-Fi settings.
 */
package app.listeners.ui;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_ui.SelectTvActivity;

public final class SelectTvClickListener implements View.OnClickListener {

    public final SelectTvActivity target;
    public final int index;

    public SelectTvClickListener(SelectTvActivity target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0: SelectTvActivity.onRokuCardClick(target, view); break;
            case 1: SelectTvActivity.onAndroidTvCardClick(target, view); break;
            case 2: SelectTvActivity.onBackClick(target, view); break;
            case 3: SelectTvActivity.onCastSettingsClick(target, view); break;
            // Every index outside 0 to 3 reaches the Wi-Fi settings handler.
            default: SelectTvActivity.onWifiSettingsClick(target, view); break;
        }
    }
}
