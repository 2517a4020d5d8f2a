/*
 * Binds the single required fl_adplaceholder child inside a RelativeLayout root;
 * ActivitySelectTvBinding.bind uses it as a nested binding, and it offers only bind, so it always
 * wraps a view tree created elsewhere.
 */
package com.dordelix.Smart.TVRemote.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.dordelix.Smart.TVRemote.R;

public final class AdsLayoutMainBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAdplaceholder;

  private AdsLayoutMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flAdplaceholder) {
    this.rootView = rootView;
    this.flAdplaceholder = flAdplaceholder;
  }

  @NonNull
  public static AdsLayoutMainBinding bind(@NonNull View rootView) {
    // With only one lookup, no labeled block is needed; the id is repeated in the error path
    // instead of being held in a variable.
    FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, R.id.fl_adplaceholder);
    if (flAdplaceholder == null) {
      String missingId = rootView.getResources().getResourceName(R.id.fl_adplaceholder);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a RelativeLayout throws ClassCastException here, after the placeholder
    // was found.
    return new AdsLayoutMainBinding((RelativeLayout) rootView, flAdplaceholder);
  }
}
