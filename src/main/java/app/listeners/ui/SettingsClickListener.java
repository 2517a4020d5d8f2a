/*
 * Click listener for SettingsAct that picks the handler by a fixed index. 0 goes back, 1 opens
 * privacy, 2 rates, 3 shares, 4 calls showComingSoon, 5 opens contact, and any other value opens
 * feedback.
 */
package app.listeners.ui;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_ui.SettingsAct;

public final class SettingsClickListener implements View.OnClickListener {

    public final SettingsAct target;
    /**
     * Fixed at construction and never range-checked.
     */
    public final int index;

    public SettingsClickListener(SettingsAct target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0: SettingsAct.onBackClicked(target, view); break;
            case 1: SettingsAct.onPrivacyClicked(target, view); break;
            case 2: SettingsAct.onRateClicked(target, view); break;
            case 3: SettingsAct.onShareClicked(target, view); break;
            case 4: SettingsAct.showComingSoon(target, view); break;
            case 5: SettingsAct.onContactClicked(target, view); break;
            // Any index outside 0 to 5, for example 6 or -1, opens feedback.
            default: SettingsAct.onFeedbackClicked(target, view); break;
        }
    }
}
