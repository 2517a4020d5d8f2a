/*
 * Wraps the view tree of the activity_select_tv layout in one object whose final fields point
 * straight at its child views, so callers need no repeated findViewById lookups. Either inflate
 * overload creates the tree from the layout resource and hands its root to bind, or bind can be
 * called directly on an existing tree. bind looks up every required id in a fixed order and throws
 * a NullPointerException naming the first absent id, so a built instance never holds a null field.
 * Two fields, adsLayout and btnsLayout, are nested bindings built by passing the found child view
 * to their own bind methods.
 */
package com.dordelix.Smart.TVRemote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dordelix.Smart.TVRemote.R;

/**
 * Instances come only from bind, since the constructor is private; every field is set once and
 * refers to a view inside the tree that was bound.
 */
public final class ActivitySelectTvBinding {
  /**
   * The tree's root, returned by getRoot; it is the same object as activitySelectTvLayout, because
   * bind passes the cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same view as rootView; bind casts the root rather than searching for it, because the child
   * lookup only examines descendants of the root.
   */
  @NonNull
  public final RelativeLayout activitySelectTvLayout;

  /**
   * Nested binding for the ads_layout child, giving access to its flAdplaceholder view; it is
   * built inside bind, so a missing placeholder there also stops this binding from being made.
   */
  @NonNull
  public final AdsLayoutMainBinding adsLayout;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final RelativeLayout bannerLayout;

  /**
   * Nested binding made by MiddleScreenRemotesBinding.bind on the btns_layout child view.
   */
  @NonNull
  public final MiddleScreenRemotesBinding btnsLayout;

  @NonNull
  public final ImageView ivBackSelect;

  @NonNull
  public final ImageView ivCast;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivNoWifiAvailable;

  @NonNull
  public final ImageView ivPurchase;

  @NonNull
  public final ImageView ivPurchased;

  @NonNull
  public final ImageView ivWifiAvailable;

  @NonNull
  public final FrameLayout llAdviewVideosSelect;

  @NonNull
  public final RelativeLayout llCast;

  @NonNull
  public final LinearLayout llNoWifiAvailable;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final RelativeLayout recMain;

  @NonNull
  public final RelativeLayout relS;

  @NonNull
  public final RelativeLayout rlActionbar;

  @NonNull
  public final RelativeLayout rlMirroring;

  @NonNull
  public final RelativeLayout rlWifiSetting;

  @NonNull
  public final ImageView temp;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final View vGap;

  /**
   * Private so that every instance comes from bind, which has already checked that each argument
   * was found; the arguments are stored without further checks.
   */
  private ActivitySelectTvBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activitySelectTvLayout, @NonNull AdsLayoutMainBinding adsLayout,
      @NonNull LottieAnimationView animationView, @NonNull RelativeLayout bannerLayout,
      @NonNull MiddleScreenRemotesBinding btnsLayout, @NonNull ImageView ivBackSelect,
      @NonNull ImageView ivCast, @NonNull ImageView ivMenu, @NonNull ImageView ivNoWifiAvailable,
      @NonNull ImageView ivPurchase, @NonNull ImageView ivPurchased,
      @NonNull ImageView ivWifiAvailable, @NonNull FrameLayout llAdviewVideosSelect,
      @NonNull RelativeLayout llCast, @NonNull LinearLayout llNoWifiAvailable,
      @NonNull LinearLayout llProgress, @NonNull RelativeLayout recMain,
      @NonNull RelativeLayout relS, @NonNull RelativeLayout rlActionbar,
      @NonNull RelativeLayout rlMirroring, @NonNull RelativeLayout rlWifiSetting,
      @NonNull ImageView temp, @NonNull TextView tvOne, @NonNull View vGap) {
    this.rootView = rootView;
    this.activitySelectTvLayout = activitySelectTvLayout;
    this.adsLayout = adsLayout;
    this.animationView = animationView;
    this.bannerLayout = bannerLayout;
    this.btnsLayout = btnsLayout;
    this.ivBackSelect = ivBackSelect;
    this.ivCast = ivCast;
    this.ivMenu = ivMenu;
    this.ivNoWifiAvailable = ivNoWifiAvailable;
    this.ivPurchase = ivPurchase;
    this.ivPurchased = ivPurchased;
    this.ivWifiAvailable = ivWifiAvailable;
    this.llAdviewVideosSelect = llAdviewVideosSelect;
    this.llCast = llCast;
    this.llNoWifiAvailable = llNoWifiAvailable;
    this.llProgress = llProgress;
    this.recMain = recMain;
    this.relS = relS;
    this.rlActionbar = rlActionbar;
    this.rlMirroring = rlMirroring;
    this.rlWifiSetting = rlWifiSetting;
    this.temp = temp;
    this.tvOne = tvOne;
    this.vGap = vGap;
  }

  /**
   * Returns the root of the bound tree, the view to attach to a window or parent.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): no parent, so the root gets no layout params from
   * a parent and is not attached anywhere.
   */
  @NonNull
  public static ActivitySelectTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root rather than
    // parent; parent only supplies layout params, and the root is added by hand below when asked,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child throws only after the root was already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySelectTvBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step; it is read after the labeled block so the error
    // names exactly the lookup that failed.
    int id;
    // Any break out of this labeled block skips the return and falls through to the throw below;
    // reaching the end of the block means every lookup succeeded.
    missingId: {
      // The root is cast, not looked up; a root that is not a RelativeLayout throws
      // ClassCastException here before any id is checked.
      RelativeLayout activitySelectTvLayout = (RelativeLayout) rootView;
      id = R.id.ads_layout;
      // findChildViewById searches the root's descendants and returns null when none has the id;
      // its result type is inferred from the variable, so a view of another type throws
      // ClassCastException at assignment.
      View adsLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsLayout == null) {
        break missingId;
      }
      // The nested bind runs at once, so its own missing-view error for fl_adplaceholder surfaces
      // before any later id here is checked.
      AdsLayoutMainBinding binding_adsLayout = AdsLayoutMainBinding.bind(adsLayout);
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }
      id = R.id.banner_layout;
      RelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }
      id = R.id.btns_layout;
      View btnsLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnsLayout == null) {
        break missingId;
      }
      // As with adsLayout, this nested bind runs before iv_back_select and later ids are looked
      // up, so any exception it raises stops this bind first.
      MiddleScreenRemotesBinding binding_btnsLayout = MiddleScreenRemotesBinding.bind(btnsLayout);
      id = R.id.iv_back_select;
      ImageView ivBackSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivBackSelect == null) {
        break missingId;
      }
      id = R.id.iv_cast;
      ImageView ivCast = ViewBindings.findChildViewById(rootView, id);
      if (ivCast == null) {
        break missingId;
      }
      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }
      id = R.id.iv_no_wifi_available;
      ImageView ivNoWifiAvailable = ViewBindings.findChildViewById(rootView, id);
      if (ivNoWifiAvailable == null) {
        break missingId;
      }
      id = R.id.iv_purchase;
      ImageView ivPurchase = ViewBindings.findChildViewById(rootView, id);
      if (ivPurchase == null) {
        break missingId;
      }
      id = R.id.iv_purchased;
      ImageView ivPurchased = ViewBindings.findChildViewById(rootView, id);
      if (ivPurchased == null) {
        break missingId;
      }
      id = R.id.iv_wifi_available;
      ImageView ivWifiAvailable = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiAvailable == null) {
        break missingId;
      }
      id = R.id.ll_adview_videos_select;
      FrameLayout llAdviewVideosSelect = ViewBindings.findChildViewById(rootView, id);
      if (llAdviewVideosSelect == null) {
        break missingId;
      }
      id = R.id.ll_cast;
      RelativeLayout llCast = ViewBindings.findChildViewById(rootView, id);
      if (llCast == null) {
        break missingId;
      }
      id = R.id.ll_no_wifi_available;
      LinearLayout llNoWifiAvailable = ViewBindings.findChildViewById(rootView, id);
      if (llNoWifiAvailable == null) {
        break missingId;
      }
      id = R.id.llProgress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }
      id = R.id.rec_main;
      RelativeLayout recMain = ViewBindings.findChildViewById(rootView, id);
      if (recMain == null) {
        break missingId;
      }
      id = R.id.rel_s;
      RelativeLayout relS = ViewBindings.findChildViewById(rootView, id);
      if (relS == null) {
        break missingId;
      }
      id = R.id.rl_actionbar;
      RelativeLayout rlActionbar = ViewBindings.findChildViewById(rootView, id);
      if (rlActionbar == null) {
        break missingId;
      }
      id = R.id.rlMirroring;
      RelativeLayout rlMirroring = ViewBindings.findChildViewById(rootView, id);
      if (rlMirroring == null) {
        break missingId;
      }
      id = R.id.rl_wifi_setting;
      RelativeLayout rlWifiSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlWifiSetting == null) {
        break missingId;
      }
      id = R.id.temp;
      ImageView temp = ViewBindings.findChildViewById(rootView, id);
      if (temp == null) {
        break missingId;
      }
      id = R.id.tv_one;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }
      id = R.id.vGap;
      View vGap = ViewBindings.findChildViewById(rootView, id);
      if (vGap == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so rootView and
      // activitySelectTvLayout end up as the same object.
      return new ActivitySelectTvBinding((RelativeLayout) rootView, activitySelectTvLayout,
          binding_adsLayout, animationView, bannerLayout, binding_btnsLayout, ivBackSelect, ivCast,
          ivMenu, ivNoWifiAvailable, ivPurchase, ivPurchased, ivWifiAvailable, llAdviewVideosSelect,
          llCast, llNoWifiAvailable, llProgress, recMain, relS, rlActionbar, rlMirroring,
          rlWifiSetting, temp, tvOne, vGap);
    }
    // Example: if iv_cast is absent, id still holds R.id.iv_cast, getResourceName turns it into a
    // package:id/iv_cast style name, and the message ends with it; ids after iv_cast are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
