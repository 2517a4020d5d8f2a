/*
 * Routes each animation frame to one of three static callbacks, chosen by the kind code fixed at
 * construction. Kinds 0 and 1 treat the owner as an AppBarLayout and the target as a
 * MaterialShapeDrawable. Any other kind treats them as a ViewPropertyAnimatorUpdateListener and a
 * View. The owner and target types must match the kind, or the casts in onAnimationUpdate throw
 * ClassCastException.
 */
package app.appbar.listeners;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class AppBarAnimatorListener
    implements ValueAnimator.AnimatorUpdateListener {
    public final Object owner;
    public final Object target;
    public final int kind;
    public AppBarAnimatorListener(
        Object owner, Object target, int kind) {
    this.kind = kind;
        this.owner = owner;
        this.target = target;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
    // The kind is not checked at construction, so a mismatch between kind and argument types first
    // shows up on the first frame.
    switch (kind) {
        case 0:
            AppBarLayout.a((AppBarLayout) owner,
                (MaterialShapeDrawable) target, animator);
            break;
        case 1:
            AppBarLayout.b((AppBarLayout) owner,
                (MaterialShapeDrawable) target, animator);
            break;
        default:
            ViewPropertyAnimatorCompat
                .a((ViewPropertyAnimatorUpdateListener) owner,
                    (View) target, animator);
    }
}
}
