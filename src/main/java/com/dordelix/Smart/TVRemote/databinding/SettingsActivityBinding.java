/*
 * Wraps the settings_activity layout, rooted in a RelativeLayout, with typed references to
 * nineteen child views. These are five CardView, six ImageView, three RelativeLayout, two
 * LinearLayout, a FrameLayout, a TextView and a plain View. The inflate overloads build the
 * hierarchy from R.layout.settings_activity and pass its root to bind. bind resolves each child by
 * ID in declaration order and calls the private constructor only if all succeed. Otherwise it
 * throws NullPointerException naming the first absent ID.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.dordelix.Smart.TVRemote.R;

public final class SettingsActivityBinding {
  private final RelativeLayout rootView;

  /**
   * Every public field is non-null on any instance, because the private constructor is reached
   * only after all nineteen lookups in bind returned a view.
   */
  public final RelativeLayout adsLayout;

  public final CardView cvContact;

  public final CardView cvPrivacy;

  public final CardView cvRateUs;

  public final CardView cvShare;

  public final CardView cvSound;

  public final FrameLayout frameBanner;

  public final ImageView ivBackNew;

  public final ImageView ivContact;

  public final ImageView ivRate;

  public final ImageView ivShare;

  public final ImageView ivSmartTv;

  public final ImageView ivSound;

  public final LinearLayout linearLayout2;

  public final LinearLayout llIRAdProgressMain;

  public final RelativeLayout rlActionbar;

  public final RelativeLayout rlFeedback;

  public final TextView tvTitle;

  /**
   * vv is typed as a plain View, so any widget class carrying the vv ID satisfies the lookup.
   */
  public final View vv;

  /**
   * The constructor is private so the non-null guarantee cannot be bypassed. Many parameters share
   * a type, so the order in bind's return statement must match this list exactly, or views would
   * be silently misassigned.
   */
  private SettingsActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adsLayout, @NonNull CardView cvContact, @NonNull CardView cvPrivacy,
      @NonNull CardView cvRateUs, @NonNull CardView cvShare, @NonNull CardView cvSound,
      @NonNull FrameLayout frameBanner, @NonNull ImageView ivBackNew, @NonNull ImageView ivContact,
      @NonNull ImageView ivRate, @NonNull ImageView ivShare, @NonNull ImageView ivSmartTv,
      @NonNull ImageView ivSound, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout llIRAdProgressMain, @NonNull RelativeLayout rlActionbar,
      @NonNull RelativeLayout rlFeedback, @NonNull TextView tvTitle, @NonNull View vv) {
    this.rootView = rootView;
    this.adsLayout = adsLayout;
    this.cvContact = cvContact;
    this.cvPrivacy = cvPrivacy;
    this.cvRateUs = cvRateUs;
    this.cvShare = cvShare;
    this.cvSound = cvSound;
    this.frameBanner = frameBanner;
    this.ivBackNew = ivBackNew;
    this.ivContact = ivContact;
    this.ivRate = ivRate;
    this.ivShare = ivShare;
    this.ivSmartTv = ivSmartTv;
    this.ivSound = ivSound;
    this.linearLayout2 = linearLayout2;
    this.llIRAdProgressMain = llIRAdProgressMain;
    this.rlActionbar = rlActionbar;
    this.rlFeedback = rlFeedback;
    this.tvTitle = tvTitle;
    this.vv = vv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a parent and is not attached;
    // placing it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent. The parent, if any, is used only for layout parameters.
    View root = inflater.inflate(R.layout.settings_activity, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    // The attach happens before bind, so a missing child throws after the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * bind searches the views under rootView. A found view whose class differs from the typed local
   * it is assigned to fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public static SettingsActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // ads_layout, frame_banner, ivBack_new, ll_IRAdProgressMain, rl_actionbar, tvTitle and vv
      // are also looked up by RecentsActivityBinding. Each binding searches only under its own
      // root, so the shared IDs do not clash.
      id = R.id.ads_layout;
      RelativeLayout adsLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsLayout == null) {
        break missingId;
      }

      id = R.id.cvContact;
      CardView cvContact = ViewBindings.findChildViewById(rootView, id);
      if (cvContact == null) {
        break missingId;
      }

      id = R.id.cvPrivacy;
      CardView cvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (cvPrivacy == null) {
        break missingId;
      }

      id = R.id.cvRateUs;
      CardView cvRateUs = ViewBindings.findChildViewById(rootView, id);
      if (cvRateUs == null) {
        break missingId;
      }

      id = R.id.cvShare;
      CardView cvShare = ViewBindings.findChildViewById(rootView, id);
      if (cvShare == null) {
        break missingId;
      }

      id = R.id.cvSound;
      CardView cvSound = ViewBindings.findChildViewById(rootView, id);
      if (cvSound == null) {
        break missingId;
      }

      id = R.id.frame_banner;
      FrameLayout frameBanner = ViewBindings.findChildViewById(rootView, id);
      if (frameBanner == null) {
        break missingId;
      }

      id = R.id.ivBack_new;
      ImageView ivBackNew = ViewBindings.findChildViewById(rootView, id);
      if (ivBackNew == null) {
        break missingId;
      }

      id = R.id.iv_Contact;
      ImageView ivContact = ViewBindings.findChildViewById(rootView, id);
      if (ivContact == null) {
        break missingId;
      }

      id = R.id.iv_Rate;
      ImageView ivRate = ViewBindings.findChildViewById(rootView, id);
      if (ivRate == null) {
        break missingId;
      }

      id = R.id.iv_Share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // R.id.iv_SmartTv is the same constant MiddleScreenTwoBinding uses for its ivSmartTv.
      // Because lookups are scoped to the root passed in, each binding finds its own copy.
      id = R.id.iv_SmartTv;
      ImageView ivSmartTv = ViewBindings.findChildViewById(rootView, id);
      if (ivSmartTv == null) {
        break missingId;
      }

      id = R.id.iv_Sound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.ll_IRAdProgressMain;
      LinearLayout llIRAdProgressMain = ViewBindings.findChildViewById(rootView, id);
      if (llIRAdProgressMain == null) {
        break missingId;
      }

      id = R.id.rl_actionbar;
      RelativeLayout rlActionbar = ViewBindings.findChildViewById(rootView, id);
      if (rlActionbar == null) {
        break missingId;
      }

      id = R.id.rlFeedback;
      RelativeLayout rlFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedback == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vv;
      View vv = ViewBindings.findChildViewById(rootView, id);
      if (vv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after every
      // lookup has succeeded.
      return new SettingsActivityBinding((RelativeLayout) rootView, adsLayout, cvContact, cvPrivacy,
          cvRateUs, cvShare, cvSound, frameBanner, ivBackNew, ivContact, ivRate, ivShare, ivSmartTv,
          ivSound, linearLayout2, llIRAdProgressMain, rlActionbar, rlFeedback, tvTitle, vv);
    }
    // Example: if the cvShare and tvTitle views are both missing, cvShare's ID is reported. Its
    // lookup comes earlier, and the break leaves id unchanged from then on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
