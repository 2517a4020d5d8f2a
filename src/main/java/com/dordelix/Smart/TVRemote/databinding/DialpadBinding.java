/*
 * Binds a LinearLayout-rooted view tree holding ten digit buttons, btn_0 through btn_9, one field
 * each. It offers only bind, so it always wraps a tree built elsewhere. bind checks the ids in
 * ascending digit order and throws a NullPointerException naming the first absent one; otherwise
 * it passes all ten buttons to the private constructor.
 */
package com.dordelix.Smart.TVRemote.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.dordelix.Smart.TVRemote.R;

public final class DialpadBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each btnN field holds the view whose id is btn_N, found by its own lookup in bind.
   */
  @NonNull
  public final AppCompatButton btn0;

  @NonNull
  public final AppCompatButton btn1;

  @NonNull
  public final AppCompatButton btn2;

  @NonNull
  public final AppCompatButton btn3;

  @NonNull
  public final AppCompatButton btn4;

  @NonNull
  public final AppCompatButton btn5;

  @NonNull
  public final AppCompatButton btn6;

  @NonNull
  public final AppCompatButton btn7;

  @NonNull
  public final AppCompatButton btn8;

  @NonNull
  public final AppCompatButton btn9;

  /**
   * Private; bind supplies the buttons it has already found, in digit order.
   */
  private DialpadBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btn0,
      @NonNull AppCompatButton btn1, @NonNull AppCompatButton btn2, @NonNull AppCompatButton btn3,
      @NonNull AppCompatButton btn4, @NonNull AppCompatButton btn5, @NonNull AppCompatButton btn6,
      @NonNull AppCompatButton btn7, @NonNull AppCompatButton btn8, @NonNull AppCompatButton btn9) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
  }

  /**
   * Returns the LinearLayout root given to bind.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialpadBinding bind(@NonNull View rootView) {
    int id;
    // A missing button breaks out of this block with id set to that button's id, skipping the
    // constructor call below.
    missingId: {
      id = R.id.btn_0;
      // The lookup covers descendants of the root only; a view with this id that is not an
      // AppCompatButton throws ClassCastException at assignment.
      AppCompatButton btn0 = ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }
      id = R.id.btn_1;
      AppCompatButton btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }
      id = R.id.btn_2;
      AppCompatButton btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }
      id = R.id.btn_3;
      AppCompatButton btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }
      id = R.id.btn_4;
      AppCompatButton btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }
      id = R.id.btn_5;
      AppCompatButton btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }
      id = R.id.btn_6;
      AppCompatButton btn6 = ViewBindings.findChildViewById(rootView, id);
      if (btn6 == null) {
        break missingId;
      }
      id = R.id.btn_7;
      AppCompatButton btn7 = ViewBindings.findChildViewById(rootView, id);
      if (btn7 == null) {
        break missingId;
      }
      id = R.id.btn_8;
      AppCompatButton btn8 = ViewBindings.findChildViewById(rootView, id);
      if (btn8 == null) {
        break missingId;
      }
      id = R.id.btn_9;
      AppCompatButton btn9 = ViewBindings.findChildViewById(rootView, id);
      if (btn9 == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups pass, so a root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new DialpadBinding((LinearLayout) rootView, btn0, btn1, btn2, btn3, btn4, btn5, btn6,
          btn7, btn8, btn9);
    }
    // Example: with btn_4 absent, btn_0 to btn_3 are found, id holds R.id.btn_4, the message names
    // btn_4, and btn_5 to btn_9 are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
