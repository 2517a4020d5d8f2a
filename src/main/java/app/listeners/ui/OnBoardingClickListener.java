/*
 * Click listener for the onboarding pager: index 0 moves to the next page, and any other index to
 * the previous one.
 */
package app.listeners.ui;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_ui.OnBoardingActivity;

public final class OnBoardingClickListener implements View.OnClickListener {

    public final OnBoardingActivity target;
    public final int index;

    public OnBoardingClickListener(OnBoardingActivity target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0: OnBoardingActivity.onNextClick(target, view); break;
            // Every index except 0, negatives included, goes to the previous-page handler.
            default: OnBoardingActivity.onPreviousClick(target, view); break;
        }
    }
}
