/*
 * Wraps the recents_activity layout, whose root is a RelativeLayout, with typed references to nine
 * child views, among them a RecyclerView and two TextViews. The two inflate overloads build the
 * hierarchy from R.layout.recents_activity and hand its root to bind. bind resolves each child by
 * ID and constructs the instance, and it can also be called directly on a hierarchy inflated
 * elsewhere. Any missing child makes bind throw NullPointerException naming that ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dordelix.Smart.TVRemote.R;

public final class RecentsActivityBinding {
  private final RelativeLayout rootView;

  /**
   * Each of the nine public fields is non-null on any instance, since the only constructor is
   * private and runs only after every lookup in bind passed.
   */
  public final RelativeLayout adsLayout;

  public final FrameLayout frameBanner;

  public final ImageView ivBackNew;

  public final LinearLayout llIRAdProgressMain;

  public final RecyclerView recyclerViewRecents;

  public final RelativeLayout rlActionbar;

  public final TextView tvNoRecents;

  public final TextView tvTitle;

  /**
   * vv is typed as a plain View, so whatever widget carries the vv ID is accepted without a cast
   * failure.
   */
  public final View vv;

  private RecentsActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adsLayout, @NonNull FrameLayout frameBanner,
      @NonNull ImageView ivBackNew, @NonNull LinearLayout llIRAdProgressMain,
      @NonNull RecyclerView recyclerViewRecents, @NonNull RelativeLayout rlActionbar,
      @NonNull TextView tvNoRecents, @NonNull TextView tvTitle, @NonNull View vv) {
    this.rootView = rootView;
    this.adsLayout = adsLayout;
    this.frameBanner = frameBanner;
    this.ivBackNew = ivBackNew;
    this.llIRAdProgressMain = llIRAdProgressMain;
    this.recyclerViewRecents = recyclerViewRecents;
    this.rlActionbar = rlActionbar;
    this.tvNoRecents = tvNoRecents;
    this.tvTitle = tvTitle;
    this.vv = vv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout parameters from a parent and is
    // attached nowhere; the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's own root even when a
    // parent is given. The parent still supplies layout parameters, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.recents_activity, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with null, this addView call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the attach, so if a child is missing, the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static RecentsActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ads_layout;
      RelativeLayout adsLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsLayout == null) {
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

      id = R.id.ll_IRAdProgressMain;
      LinearLayout llIRAdProgressMain = ViewBindings.findChildViewById(rootView, id);
      if (llIRAdProgressMain == null) {
        break missingId;
      }

      id = R.id.recycler_view_recents;
      RecyclerView recyclerViewRecents = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecents == null) {
        break missingId;
      }

      id = R.id.rl_actionbar;
      RelativeLayout rlActionbar = ViewBindings.findChildViewById(rootView, id);
      if (rlActionbar == null) {
        break missingId;
      }

      id = R.id.tvNoRecents;
      TextView tvNoRecents = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecents == null) {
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

      // The cast requires the inflated or passed-in root to be a RelativeLayout.
      return new RecentsActivityBinding((RelativeLayout) rootView, adsLayout, frameBanner,
          ivBackNew, llIRAdProgressMain, recyclerViewRecents, rlActionbar, tvNoRecents, tvTitle, vv);
    }
    // id holds the first ID that failed, and getResourceName turns it into package:type/entry text
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
