/*
 * Builds a typed view of an already inflated main screen tree: bind takes its root, looks up
 * eighteen required children by id and stores them in final fields. Sixteen of them are kept as
 * views. btns_layout and btns_layout2 are instead handed to MiddleScreenTwoBinding and
 * ShareScreenTwoBinding and kept as those binding objects. Lookups run in a fixed order, each
 * nested in the success of the one before, so the first null or a failing nested bind stops the
 * rest. Callers inflate the tree themselves and pass its root to bind.
 */
package com.dordelix.Smart.TVRemote.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dordelix.Smart.TVRemote.R;

public final class ActivityMain2Binding {
    public final RelativeLayout activityMainLayout;
    public final RelativeLayout adsLayout;
    public final FrameLayout bottomSheet;
    /**
     * Holds the nested binding for the btns_layout subtree rather than the subtree's view.
     */
    public final MiddleScreenTwoBinding btnsLayout;
    /**
     * Holds the nested binding for btns_layout2, built through ShareScreenTwoBinding.
     */
    public final ShareScreenTwoBinding btnsLayout2;
    public final FrameLayout frameBanner;
    public final ImageView ivMenu;
    public final ImageView ivPurchase;
    public final ImageView ivPurchased;
    public final LinearLayout linearHTU;
    public final LinearLayout linearLayout;
    public final LinearLayout llIRAdProgressMain;
    public final RelativeLayout mainRlLayout;
    public final RelativeLayout recMain;
    public final ConstraintLayout rlActionbar;
    private final RelativeLayout rootView;
    public final ScrollView scrollView;
    public final TextView tvSub;
    public final TextView tvTitle;
    public final View vv;

    /**
     * Private, so bind is the only caller. It passes the same RelativeLayout as both rootView and
     * activityMainLayout.
     */
    private ActivityMain2Binding(RelativeLayout rootView, RelativeLayout activityMainLayout, RelativeLayout adsLayout, FrameLayout bottomSheet, MiddleScreenTwoBinding btnsLayout, ShareScreenTwoBinding btnsLayout2, FrameLayout frameBanner, ImageView ivMenu, ImageView ivPurchase, ImageView ivPurchased, LinearLayout linearHTU, LinearLayout linearLayout, LinearLayout llIRAdProgressMain, RelativeLayout mainRlLayout, RelativeLayout recMain, ConstraintLayout rlActionbar, ScrollView scrollView, TextView tvSub, TextView tvTitle, View vv) {
        this.rootView = rootView;
        this.activityMainLayout = activityMainLayout;
        this.adsLayout = adsLayout;
        this.bottomSheet = bottomSheet;
        this.btnsLayout = btnsLayout;
        this.btnsLayout2 = btnsLayout2;
        this.frameBanner = frameBanner;
        this.ivMenu = ivMenu;
        this.ivPurchase = ivPurchase;
        this.ivPurchased = ivPurchased;
        this.linearHTU = linearHTU;
        this.linearLayout = linearLayout;
        this.llIRAdProgressMain = llIRAdProgressMain;
        this.mainRlLayout = mainRlLayout;
        this.recMain = recMain;
        this.rlActionbar = rlActionbar;
        this.scrollView = scrollView;
        this.tvSub = tvSub;
        this.tvTitle = tvTitle;
        this.vv = vv;
    }

    /**
     * Needs a RelativeLayout root that holds every id below. On success no field is null;
     * otherwise the result is an exception and no instance.
     */
    public static ActivityMain2Binding bind(View view) {
        // The root view doubles as the activity main layout.
        RelativeLayout activityMainLayout = (RelativeLayout) view;
        int id = R.id.ads_layout;
        RelativeLayout adsLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (adsLayout != null) {
            // Example: if bottom_sheet is absent, ads_layout has passed and id stays at
            // R.id.bottom_sheet. The final message names bottom_sheet, and btns_layout and the
            // rest are never looked up.
            id = R.id.bottom_sheet;
            FrameLayout bottomSheet = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (bottomSheet != null) {
                id = R.id.btns_layout;
                // Kept as a plain View because it is only handed to the nested bind, not stored.
                View btnsLayoutView = ViewBindings.findChildViewById(view, id);
                if (btnsLayoutView != null) {
                    // Any exception thrown inside the nested bind escapes directly. It is not
                    // reported through id, so the message comes from the nested binding rather than
                    // this one.
                    MiddleScreenTwoBinding btnsLayout = MiddleScreenTwoBinding.bind(btnsLayoutView);
                    // Set only after the first nested bind has returned, so btns_layout2 is never
                    // looked up when that bind fails.
                    id = R.id.btns_layout2;
                    View btnsLayout2View = ViewBindings.findChildViewById(view, id);
                    if (btnsLayout2View != null) {
                        // The second nested bind runs before frame_banner is checked, so an error
                        // from it ends bind before any of the remaining ids.
                        ShareScreenTwoBinding btnsLayout2 = ShareScreenTwoBinding.bind(btnsLayout2View);
                        id = R.id.frame_banner;
                        FrameLayout frameBanner = (FrameLayout) ViewBindings.findChildViewById(view, id);
                        if (frameBanner != null) {
                            id = R.id.ivMenu;
                            ImageView ivMenu = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (ivMenu != null) {
                                id = R.id.iv_purchase;
                                // iv_purchase and iv_purchased are separate ids, and both must be
                                // present, each as an ImageView.
                                ImageView ivPurchase = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (ivPurchase != null) {
                                    id = R.id.iv_purchased;
                                    ImageView ivPurchased = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (ivPurchased != null) {
                                        id = R.id.linearHTU;
                                        LinearLayout linearHTU = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (linearHTU != null) {
                                            id = R.id.linearLayout;
                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (linearLayout != null) {
                                                id = R.id.ll_IRAdProgressMain;
                                                LinearLayout llIRAdProgressMain = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                if (llIRAdProgressMain != null) {
                                                    id = R.id.main_rl_layout;
                                                    RelativeLayout mainRlLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                    if (mainRlLayout != null) {
                                                        id = R.id.rec_main;
                                                        RelativeLayout recMain = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                        if (recMain != null) {
                                                            id = R.id.rl_actionbar;
                                                            // Unlike the RelativeLayout lookups around it,
                                                            // rl_actionbar must be a ConstraintLayout. Another
                                                            // class under this id throws ClassCastException, not
                                                            // the missing-view message.
                                                            ConstraintLayout rlActionbar = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                            if (rlActionbar != null) {
                                                                id = R.id.scrollView;
                                                                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, id);
                                                                if (scrollView != null) {
                                                                    id = R.id.tvSub;
                                                                    TextView tvSub = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (tvSub != null) {
                                                                        id = R.id.tvTitle;
                                                                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (tvTitle != null) {
                                                                            id = R.id.vv;
                                                                            // vv is read as a plain View, so its class is not
                                                                            // checked.
                                                                            View vv = ViewBindings.findChildViewById(view, id);
                                                                            if (vv != null) {
                                                                                // activityMainLayout is passed twice, filling both
                                                                                // rootView and the public activityMainLayout field
                                                                                // with the same object.
                                                                                return new ActivityMain2Binding(activityMainLayout, activityMainLayout, adsLayout, bottomSheet, btnsLayout, btnsLayout2, frameBanner, ivMenu, ivPurchase, ivPurchased, linearHTU, linearLayout, llIRAdProgressMain, mainRlLayout, recMain, rlActionbar, scrollView, tvSub, tvTitle, vv);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. id then holds that lookup's id, and the message
        // shows its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
