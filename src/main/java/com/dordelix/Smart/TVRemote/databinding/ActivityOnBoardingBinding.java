/*
 * Binds the onboarding screen layout. inflate turns the layout resource into a view tree, and bind
 * collects the pager, indicator row, skip and next buttons and ad frame into final fields,
 * throwing a NullPointerException that names the first required ID it cannot find.
 */
package com.dordelix.Smart.TVRemote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dordelix.Smart.TVRemote.R;

public final class ActivityOnBoardingBinding {
    public final FrameLayout adFrameNative;
    public final LinearLayout indicatorLayout;
    public final LinearLayout linearLayout3;
    /**
     * main and the private rootView refer to the same ConstraintLayout, since bind passes the root
     * for both.
     */
    public final ConstraintLayout main;
    public final ImageView nextButton;
    public final ImageView skipButton;
    private final ConstraintLayout rootView;
    public final ViewPager2 viewpager;

    private ActivityOnBoardingBinding(ConstraintLayout rootView, FrameLayout adFrameNative, LinearLayout indicatorLayout, LinearLayout linearLayout3, ConstraintLayout main, ImageView nextButton, ImageView skipButton, ViewPager2 viewpager) {
        this.rootView = rootView;
        this.adFrameNative = adFrameNative;
        this.indicatorLayout = indicatorLayout;
        this.linearLayout3 = linearLayout3;
        this.main = main;
        this.nextButton = nextButton;
        this.skipButton = skipButton;
        this.viewpager = viewpager;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityOnBoardingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityOnBoardingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root; attaching, if
        // requested, happens on the next lines and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityOnBoardingBinding bind(View rootView) {
        // id tracks the ID being searched so the error at the end names the missing one; the
        // checks run in this order and stop at the first absence.
        int id = R.id.adFrameNative;
        FrameLayout adFrameNative = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.adFrameNative);
        if (adFrameNative != null) {
            id = R.id.indicatorLayout;
            LinearLayout indicatorLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.indicatorLayout);
            if (indicatorLayout != null) {
                id = R.id.linearLayout3;
                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearLayout3);
                // Once linearLayout3 is found, the root is cast to ConstraintLayout without a
                // lookup. That cast does not update id, so a root of another type throws
                // ClassCastException rather than the missing-view error.
                if (linearLayout3 != null) {
                    // The root view itself is the "main" layout.
                    ConstraintLayout main = (ConstraintLayout) rootView;
                    id = R.id.nextButton;
                    ImageView nextButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.nextButton);
                    if (nextButton != null) {
                        id = R.id.skipButton;
                        ImageView skipButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.skipButton);
                        if (skipButton != null) {
                            id = R.id.viewpager;
                            ViewPager2 viewpager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.viewpager);
                            if (viewpager != null) {
                                // main appears twice because it serves as both the binding's root
                                // and its public main field.
                                return new ActivityOnBoardingBinding(main, adFrameNative, indicatorLayout, linearLayout3, main, nextButton, skipButton, viewpager);
                            }
                        }
                    }
                }
            }
        }
        // Example: with everything present except skipButton, id holds R.id.skipButton here and
        // the message carries that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
