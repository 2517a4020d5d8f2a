/*
 * Routes taps on MainActivity's buttons and menu items to its handlers by a fixed index. Indexes 0
 * to 12 cover the remote, premium, rate, contact, share, Roku, remote list, language, recents,
 * settings, onboarding, cast settings and drawer toggle actions, and any other value opens
 * subscription.
 */
package app.listeners.ui;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity;

public final class MainClickListener implements View.OnClickListener {

    public final MainActivity target;
    /**
     * Set once per view, so each view needs its own instance with its own index.
     */
    public final int index;

    public MainClickListener(MainActivity target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0: MainActivity.onRemoteClicked(target, view); break;
            case 1: MainActivity.onPremiumMemberClicked(target, view); break;
            case 2: MainActivity.onRateClicked(target, view); break;
            case 3: MainActivity.onContactClicked(target, view); break;
            case 4: MainActivity.onShareClicked(target, view); break;
            case 5: MainActivity.onRokuClicked(target, view); break;
            case 6: MainActivity.onRemoteListClicked(target, view); break;
            case 7: MainActivity.onLanguageClicked(target, view); break;
            case 8: MainActivity.onRecentsClicked(target, view); break;
            case 9: MainActivity.onSettingsClicked(target, view); break;
            case 10: MainActivity.onOnBoardingClicked(target, view); break;
            case 11: MainActivity.onCastSettingsClicked(target, view); break;
            case 12: MainActivity.onDrawerToggleClicked(target, view); break;
            // Anything outside 0 to 12, for example 13 or -1, runs the subscription handler.
            default: MainActivity.onSubscriptionClicked(target, view); break;
        }
    }
}
