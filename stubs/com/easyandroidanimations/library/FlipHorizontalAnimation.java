// Stand-in for easyandroidanimations (com.easyandroidanimations.library), not served: the members SplashActivity calls, animating the view for real with android.animation.
package com.easyandroidanimations.library;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/** Turns the view once around its vertical axis (rotationY 0 to 360 degrees). */
public class FlipHorizontalAnimation extends Animation {
    public FlipHorizontalAnimation(View view) {
        super(view);
    }

    @Override
    Animator createAnimator() {
        return ObjectAnimator.ofFloat(view, View.ROTATION_Y, 0f, 360f);
    }
}
