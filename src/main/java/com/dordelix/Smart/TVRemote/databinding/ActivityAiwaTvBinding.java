/*
 * Turns the view tree of the activity_aiwa_tv layout into one object whose final fields hold its
 * six required children, so callers skip repeated id lookups. Both inflate overloads build the
 * tree from the layout and pass it to bind. bind looks each child up by id in a fixed order and
 * either returns a fully filled instance or throws. getRoot then gives back the RelativeLayout at
 * the top of that tree, which the caller places on screen.
 */
package com.dordelix.Smart.TVRemote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dordelix.Smart.TVRemote.R;

public final class ActivityAiwaTvBinding {
    private final RelativeLayout rootView;
    public final FrameLayout flAdplaceholderaiwa;
    public final LinearLayout llIRAiwaAdProgress;
    public final LinearLayout llNativeAd;
    public final ViewPager myViewpager;
    public final TabLayout tabLayout;
    public final View view;

    /**
     * Private, so bind is the only way to build one, and it passes only references it has already
     * checked against null.
     */
    private ActivityAiwaTvBinding(RelativeLayout rootView, FrameLayout flAdplaceholderaiwa, LinearLayout llIRAiwaAdProgress, LinearLayout llNativeAd, ViewPager myViewpager, TabLayout tabLayout, View view) {
        this.rootView = rootView;
        this.flAdplaceholderaiwa = flAdplaceholderaiwa;
        this.llIRAiwaAdProgress = llIRAiwaAdProgress;
        this.llNativeAd = llNativeAd;
        this.myViewpager = myViewpager;
        this.tabLayout = tabLayout;
        this.view = view;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityAiwaTvBinding inflate(LayoutInflater layoutInflater) {
        // With no parent the root gets no layout params from a container, and the caller must add
        // getRoot() to the screen itself.
        return inflate(layoutInflater, null, false);
    }

    public static ActivityAiwaTvBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout root itself rather than
        // the parent. The parent, when given, still supplies layout params, and attaching is done
        // by hand below.
        View root = layoutInflater.inflate(R.layout.activity_aiwa_tv, viewGroup, false);
        if (attachToParent) {
            // attachToParent true with a null viewGroup throws here, before bind runs.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static ActivityAiwaTvBinding bind(View root) {
        // id always holds the id of the latest lookup, so the final exception names the first
        // missing view.
        int id = R.id.fl_adplaceholderaiwa;
        FrameLayout flAdplaceholderaiwa = (FrameLayout) ViewBindings.findChildViewById(root, id);
        if (flAdplaceholderaiwa != null) {
            id = R.id.ll_IRAiwaAdProgress;
            LinearLayout llIRAiwaAdProgress = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (llIRAiwaAdProgress != null) {
                id = R.id.ll_native_ad;
                LinearLayout llNativeAd = (LinearLayout) ViewBindings.findChildViewById(root, id);
                if (llNativeAd != null) {
                    id = R.id.my_viewpager;
                    ViewPager myViewpager = (ViewPager) ViewBindings.findChildViewById(root, id);
                    if (myViewpager != null) {
                        id = R.id.tabLayout;
                        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(root, id);
                        if (tabLayout != null) {
                            id = R.id.view;
                            View view = ViewBindings.findChildViewById(root, id);
                            if (view != null) {
                                // The root is cast only after all six lookups pass, so a root that
                                // is not a RelativeLayout fails with ClassCastException rather
                                // than the missing-view message.
                                return new ActivityAiwaTvBinding((RelativeLayout) root, flAdplaceholderaiwa, llIRAiwaAdProgress, llNativeAd, myViewpager, tabLayout, view);
                            }
                        }
                    }
                }
            }
        }
        // Example: if ll_native_ad is absent, the first two lookups pass and id stays at
        // R.id.ll_native_ad. The message then ends with that id's resource name in
        // package:id/ll_native_ad form.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
