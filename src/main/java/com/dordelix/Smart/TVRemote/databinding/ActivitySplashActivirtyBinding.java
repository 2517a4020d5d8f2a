/*
 * Holds direct references to the child views of the activity_splash_activirty layout, rooted in a
 * RelativeLayout. inflate creates the tree from that layout resource and passes its root to bind,
 * which looks up ten ids in a fixed order and builds the instance only if all are present. On the
 * first absent id, bind throws a NullPointerException carrying that id's resource name, so no
 * field is ever null once an instance exists.
 */
package com.dordelix.Smart.TVRemote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.dordelix.Smart.TVRemote.R;

public final class ActivitySplashActivirtyBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btProceed;

  @NonNull
  public final LinearLayout cardAd;

  @NonNull
  public final LinearLayout llIRAdProgressMain;

  @NonNull
  public final LinearLayout llTextView;

  @NonNull
  public final ImageView mainLogo;

  @NonNull
  public final ProgressBar myProgressBar;

  @NonNull
  public final FrameLayout placeholderSplash;

  @NonNull
  public final RelativeLayout rlAdsLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final RelativeLayout vShine;

  /**
   * Private; bind is the only caller and supplies views it has already found.
   */
  private ActivitySplashActivirtyBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btProceed, @NonNull LinearLayout cardAd,
      @NonNull LinearLayout llIRAdProgressMain, @NonNull LinearLayout llTextView,
      @NonNull ImageView mainLogo, @NonNull ProgressBar myProgressBar,
      @NonNull FrameLayout placeholderSplash, @NonNull RelativeLayout rlAdsLayout,
      @NonNull TextView text, @NonNull RelativeLayout vShine) {
    this.rootView = rootView;
    this.btProceed = btProceed;
    this.cardAd = cardAd;
    this.llIRAdProgressMain = llIRAdProgressMain;
    this.llTextView = llTextView;
    this.mainLogo = mainLogo;
    this.myProgressBar = myProgressBar;
    this.placeholderSplash = placeholderSplash;
    this.rlAdsLayout = rlAdsLayout;
    this.text = text;
    this.vShine = vShine;
  }

  /**
   * Returns the RelativeLayout root that bind was given.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent, so no parent layout params and no
   * attachment.
   */
  @NonNull
  public static ActivitySplashActivirtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashActivirtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value at the layout's own root; attachment is done
    // separately below only when requested, and a null parent with attachToParent true makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_splash_activirty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashActivirtyBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing id, skipping
    // the return; only a complete pass reaches the constructor call.
    missingId: {
      id = R.id.btProceed;
      // Searches the root's descendants only; null means no view below the root has this id, and a
      // view of another type makes the assignment throw ClassCastException.
      Button btProceed = ViewBindings.findChildViewById(rootView, id);
      if (btProceed == null) {
        break missingId;
      }
      id = R.id.card_ad;
      LinearLayout cardAd = ViewBindings.findChildViewById(rootView, id);
      if (cardAd == null) {
        break missingId;
      }
      id = R.id.ll_IRAdProgressMain;
      LinearLayout llIRAdProgressMain = ViewBindings.findChildViewById(rootView, id);
      if (llIRAdProgressMain == null) {
        break missingId;
      }
      id = R.id.ll_textView;
      LinearLayout llTextView = ViewBindings.findChildViewById(rootView, id);
      if (llTextView == null) {
        break missingId;
      }
      id = R.id.main_logo;
      ImageView mainLogo = ViewBindings.findChildViewById(rootView, id);
      if (mainLogo == null) {
        break missingId;
      }
      id = R.id.my_progressBar;
      ProgressBar myProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (myProgressBar == null) {
        break missingId;
      }
      id = R.id.placeholderSplash;
      FrameLayout placeholderSplash = ViewBindings.findChildViewById(rootView, id);
      if (placeholderSplash == null) {
        break missingId;
      }
      id = R.id.rl_adsLayout;
      RelativeLayout rlAdsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlAdsLayout == null) {
        break missingId;
      }
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }
      id = R.id.vShine;
      RelativeLayout vShine = ViewBindings.findChildViewById(rootView, id);
      if (vShine == null) {
        break missingId;
      }

      // No field here aliases the root, so this cast is the only check that the root is a
      // RelativeLayout; any other root type throws ClassCastException after all ten lookups
      // succeed.
      return new ActivitySplashActivirtyBinding((RelativeLayout) rootView, btProceed, cardAd,
          llIRAdProgressMain, llTextView, mainLogo, myProgressBar, placeholderSplash, rlAdsLayout,
          text, vShine);
    }
    // Example: if my_progressBar is absent, id equals R.id.my_progressBar, the name looks like
    // package:id/my_progressBar, and placeholderSplash and later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
