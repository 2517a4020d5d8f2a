/*
 * Holds typed references to six ImageView children of an already-inflated RelativeLayout. The
 * static bind method is the only way to build an instance. It looks up every child by ID, then
 * either passes all six to the private constructor or throws, naming the first ID it could not
 * find. There is no inflate method, so the caller must inflate the layout and pass its root view
 * in.
 */
package com.dordelix.Smart.TVRemote.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.dordelix.Smart.TVRemote.R;

public final class MenuLayoutBinding {
  private final RelativeLayout rootView;

  /**
   * Every public field is non-null once bind returns, because bind throws before reaching the
   * constructor if any lookup came back null.
   */
  public final ImageView hole;

  public final ImageView menuDown;

  public final ImageView menuLeft;

  public final ImageView menuOk;

  public final ImageView menuRight;

  public final ImageView menuUp;

  private MenuLayoutBinding(RelativeLayout rootView, ImageView hole, ImageView menuDown,
      ImageView menuLeft, ImageView menuOk, ImageView menuRight, ImageView menuUp) {
    this.rootView = rootView;
    this.hole = hole;
    this.menuDown = menuDown;
    this.menuLeft = menuLeft;
    this.menuOk = menuOk;
    this.menuRight = menuRight;
    this.menuUp = menuUp;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static MenuLayoutBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.hole;
      ImageView hole = ViewBindings.findChildViewById(rootView, id);
      if (hole == null) {
        break missingId;
      }

      id = R.id.menu_down;
      ImageView menuDown = ViewBindings.findChildViewById(rootView, id);
      if (menuDown == null) {
        break missingId;
      }

      id = R.id.menu_left;
      ImageView menuLeft = ViewBindings.findChildViewById(rootView, id);
      if (menuLeft == null) {
        break missingId;
      }

      id = R.id.menu_ok;
      ImageView menuOk = ViewBindings.findChildViewById(rootView, id);
      if (menuOk == null) {
        break missingId;
      }

      id = R.id.menu_right;
      ImageView menuRight = ViewBindings.findChildViewById(rootView, id);
      if (menuRight == null) {
        break missingId;
      }

      id = R.id.menu_up;
      ImageView menuUp = ViewBindings.findChildViewById(rootView, id);
      if (menuUp == null) {
        break missingId;
      }

      // The bound view itself must be a RelativeLayout; any other root type throws
      // ClassCastException here, even after all six lookups succeed.
      return new MenuLayoutBinding((RelativeLayout) rootView, hole, menuDown, menuLeft, menuOk,
          menuRight, menuUp);
    }
    // id still holds the ID whose lookup failed. For example, if both menu_left and menu_up are
    // absent, menu_left is reported because it is checked first and the break skips every later
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
