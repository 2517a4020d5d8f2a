// Stand-in for easyandroidanimations (com.easyandroidanimations.library), not served: the members SplashActivity calls, animating the view for real with android.animation.
package com.easyandroidanimations.library;

import android.animation.Animator;
import android.view.View;

/** One animation of one view; ParallelAnimator runs several together. */
public abstract class Animation {
    protected final View view;

    protected Animation(View view) {
        this.view = view;
    }

    /** The animator that plays this animation on the view (its duration is set by the caller). */
    abstract Animator createAnimator();
}
