// Stand-in for easyandroidanimations (com.easyandroidanimations.library), not served: the members SplashActivity calls, animating the view for real with android.animation.
package com.easyandroidanimations.library;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/** Grows the view from nothing (scale 0) to its full size (scale 1). */
public class ScaleInAnimation extends Animation {
    public ScaleInAnimation(View view) {
        super(view);
    }

    @Override
    Animator createAnimator() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 0f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 0f, 1f));
        return set;
    }
}
