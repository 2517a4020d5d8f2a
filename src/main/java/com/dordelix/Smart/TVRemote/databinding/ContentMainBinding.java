/*
 * Binds the content_main layout, whose root is a DrawerLayout holding an activity_main2 child and
 * a NavigationView. bind first builds a nested ActivityMain2Binding from the activity_main2 child,
 * then takes the root as the drawer and finds nav_view_main. The first id it cannot find is named
 * in a thrown NullPointerException.
 */
package com.dordelix.Smart.TVRemote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.dordelix.Smart.TVRemote.R;

public final class ContentMainBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ActivityMain2Binding activityMain2;

  /**
   * Same object as rootView; bind casts the root instead of looking it up, since child lookups
   * never match the root itself.
   */
  @NonNull
  public final DrawerLayout drawerLayoutMain;

  @NonNull
  public final NavigationView navViewMain;

  private ContentMainBinding(@NonNull DrawerLayout rootView,
      @NonNull ActivityMain2Binding activityMain2, @NonNull DrawerLayout drawerLayoutMain,
      @NonNull NavigationView navViewMain) {
    this.rootView = rootView;
    this.activityMain2 = activityMain2;
    this.drawerLayoutMain = drawerLayoutMain;
    this.navViewMain = navViewMain;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the layout root itself is returned; it is added to
    // parent only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activity_main2;
      View activityMain2 = ViewBindings.findChildViewById(rootView, id);
      if (activityMain2 == null) {
        break missingId;
      }
      // The nested bind runs before nav_view_main is looked up, so any exception it raises stops
      // this bind before that check.
      ActivityMain2Binding binding_activityMain2 = ActivityMain2Binding.bind(activityMain2);
      // The cast sits between the two lookups, so a root that is not a DrawerLayout throws
      // ClassCastException only after activity_main2 is found.
      DrawerLayout drawerLayoutMain = (DrawerLayout) rootView;

      id = R.id.nav_view_main;
      NavigationView navViewMain = ViewBindings.findChildViewById(rootView, id);
      if (navViewMain == null) {
        break missingId;
      }

      return new ContentMainBinding((DrawerLayout) rootView, binding_activityMain2, drawerLayoutMain,
          navViewMain);
    }
    // If nav_view_main is absent, id still holds R.id.nav_view_main and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
