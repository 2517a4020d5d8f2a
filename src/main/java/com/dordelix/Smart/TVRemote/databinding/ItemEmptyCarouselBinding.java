/*
 * Binds the item_empty_carousel layout: a LinearLayout root with one TextView, item_empty_text.
 * inflate creates the tree and hands its root to bind, which either returns a binding holding that
 * TextView or throws a NullPointerException naming the missing id.
 */
package com.dordelix.Smart.TVRemote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.dordelix.Smart.TVRemote.R;

public final class ItemEmptyCarouselBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the item_empty_text view, found among the root's descendants and never the root itself.
   */
  @NonNull
  public final TextView itemEmptyText;

  private ItemEmptyCarouselBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemEmptyText) {
    this.rootView = rootView;
    this.itemEmptyText = itemEmptyText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent afterwards only on request, so the
    // return value is always the item's own root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_empty_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyCarouselBinding bind(@NonNull View rootView) {
    TextView itemEmptyText = ViewBindings.findChildViewById(rootView, R.id.item_empty_text);
    if (itemEmptyText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.item_empty_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast after the TextView is found, so a root of another type throws
    // ClassCastException rather than the missing-view error.
    return new ItemEmptyCarouselBinding((LinearLayout) rootView, itemEmptyText);
  }
}
