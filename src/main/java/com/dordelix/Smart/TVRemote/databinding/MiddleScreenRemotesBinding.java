/*
 * Holds typed references to two ImageView and two CardView children of an already-inflated
 * LinearLayout. bind searches for each child by ID in a fixed order and builds the binding through
 * the private constructor only when all four are found. Otherwise it throws NullPointerException
 * naming the first absent ID. There is no inflate helper, so callers supply the root view.
 */
package com.dordelix.Smart.TVRemote.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.dordelix.Smart.TVRemote.R;

public final class MiddleScreenRemotesBinding {
  private final LinearLayout rootView;

  /**
   * These four fields are never null on a built instance, since the private constructor is reached
   * only after every lookup in bind succeeded.
   */
  public final ImageView ivAndroid;

  public final CardView ivAndroidTv;

  public final ImageView ivRoku;

  public final CardView ivRokuTv;

  private MiddleScreenRemotesBinding(LinearLayout rootView, ImageView ivAndroid,
      CardView ivAndroidTv, ImageView ivRoku, CardView ivRokuTv) {
    this.rootView = rootView;
    this.ivAndroid = ivAndroid;
    this.ivAndroidTv = ivAndroidTv;
    this.ivRoku = ivRoku;
    this.ivRokuTv = ivRokuTv;
  }

  public static MiddleScreenRemotesBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ivAndroid;
      ImageView ivAndroid = ViewBindings.findChildViewById(rootView, id);
      if (ivAndroid == null) {
        break missingId;
      }

      id = R.id.iv_androidTv;
      CardView ivAndroidTv = ViewBindings.findChildViewById(rootView, id);
      if (ivAndroidTv == null) {
        break missingId;
      }

      id = R.id.ivRoku;
      ImageView ivRoku = ViewBindings.findChildViewById(rootView, id);
      if (ivRoku == null) {
        break missingId;
      }

      id = R.id.iv_rokuTv;
      CardView ivRokuTv = ViewBindings.findChildViewById(rootView, id);
      if (ivRokuTv == null) {
        break missingId;
      }

      // The cast needs the bound view itself to be a LinearLayout; any other root type throws
      // ClassCastException here after the lookups pass.
      return new MiddleScreenRemotesBinding((LinearLayout) rootView, ivAndroid, ivAndroidTv, ivRoku,
          ivRokuTv);
    }
    // getResourceName turns the failed int ID back into its package:type/entry name, so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
