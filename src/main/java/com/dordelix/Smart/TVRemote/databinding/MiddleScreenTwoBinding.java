/*
 * Binds an already-inflated LinearLayout to twenty-one typed child references: seven CardView,
 * seven ImageView and seven TextView, each found by ID. bind performs the lookups in declaration
 * order, first the cards, then the images, then the texts. It builds the instance through the
 * private constructor only when every lookup succeeds. If one returns null, bind throws
 * NullPointerException carrying that ID's resource name, and no later ID is checked. Only bind is
 * offered, so callers inflate the layout themselves.
 */
package com.dordelix.Smart.TVRemote.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.dordelix.Smart.TVRemote.R;

public final class MiddleScreenTwoBinding {
  private final LinearLayout rootView;

  /**
   * All twenty-one public fields are non-null on any instance, because bind leaves through the
   * throw before reaching the constructor if any lookup yields null.
   */
  public final CardView cvIrTv;

  public final CardView cvLanguage;

  public final CardView cvMirror;

  public final CardView cvMyremotes;

  public final CardView cvRoku;

  public final CardView cvSettings;

  public final CardView cvSmartTv;

  public final ImageView ivIRTv;

  public final ImageView ivLanguage;

  public final ImageView ivMirror;

  public final ImageView ivMyremotes;

  public final ImageView ivRokuRemote;

  public final ImageView ivSettings;

  public final ImageView ivSmartTv;

  public final TextView tvIrMain;

  public final TextView tvLanguage;

  public final TextView tvMirror;

  public final TextView tvMyRemote;

  public final TextView tvRoku;

  public final TextView tvSettings;

  public final TextView tvSmartMain;

  /**
   * The constructor is private so the non-null guarantee from bind cannot be bypassed. The
   * parameter order must match the argument order in bind's return statement: many parameters
   * share a type, so swapping two of them would still compile but wire the wrong views.
   */
  private MiddleScreenTwoBinding(LinearLayout rootView, CardView cvIrTv, CardView cvLanguage,
      CardView cvMirror, CardView cvMyremotes, CardView cvRoku, CardView cvSettings,
      CardView cvSmartTv, ImageView ivIRTv, ImageView ivLanguage, ImageView ivMirror,
      ImageView ivMyremotes, ImageView ivRokuRemote, ImageView ivSettings, ImageView ivSmartTv,
      TextView tvIrMain, TextView tvLanguage, TextView tvMirror, TextView tvMyRemote,
      TextView tvRoku, TextView tvSettings, TextView tvSmartMain) {
    this.rootView = rootView;
    this.cvIrTv = cvIrTv;
    this.cvLanguage = cvLanguage;
    this.cvMirror = cvMirror;
    this.cvMyremotes = cvMyremotes;
    this.cvRoku = cvRoku;
    this.cvSettings = cvSettings;
    this.cvSmartTv = cvSmartTv;
    this.ivIRTv = ivIRTv;
    this.ivLanguage = ivLanguage;
    this.ivMirror = ivMirror;
    this.ivMyremotes = ivMyremotes;
    this.ivRokuRemote = ivRokuRemote;
    this.ivSettings = ivSettings;
    this.ivSmartTv = ivSmartTv;
    this.tvIrMain = tvIrMain;
    this.tvLanguage = tvLanguage;
    this.tvMirror = tvMirror;
    this.tvMyRemote = tvMyRemote;
    this.tvRoku = tvRoku;
    this.tvSettings = tvSettings;
    this.tvSmartMain = tvSmartMain;
  }

  /**
   * findChildViewById is generic over the result type, so a view that carries the right ID but is
   * of a different class fails with ClassCastException when it is assigned to the typed local, not
   * with the missing-view exception.
   */
  public static MiddleScreenTwoBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cvIrTv;
      CardView cvIrTv = ViewBindings.findChildViewById(rootView, id);
      if (cvIrTv == null) {
        break missingId;
      }

      id = R.id.cvLanguage;
      CardView cvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (cvLanguage == null) {
        break missingId;
      }

      id = R.id.cvMirror;
      CardView cvMirror = ViewBindings.findChildViewById(rootView, id);
      if (cvMirror == null) {
        break missingId;
      }

      id = R.id.cvMyremotes;
      CardView cvMyremotes = ViewBindings.findChildViewById(rootView, id);
      if (cvMyremotes == null) {
        break missingId;
      }

      id = R.id.cvRoku;
      CardView cvRoku = ViewBindings.findChildViewById(rootView, id);
      if (cvRoku == null) {
        break missingId;
      }

      id = R.id.cvSettings;
      CardView cvSettings = ViewBindings.findChildViewById(rootView, id);
      if (cvSettings == null) {
        break missingId;
      }

      id = R.id.cvSmartTv;
      CardView cvSmartTv = ViewBindings.findChildViewById(rootView, id);
      if (cvSmartTv == null) {
        break missingId;
      }

      // The image lookups start only after all seven card lookups have passed, so a missing image
      // is reported only when every card is present.
      id = R.id.iv_IRTv;
      ImageView ivIRTv = ViewBindings.findChildViewById(rootView, id);
      if (ivIRTv == null) {
        break missingId;
      }

      id = R.id.iv_language;
      ImageView ivLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguage == null) {
        break missingId;
      }

      id = R.id.iv_Mirror;
      ImageView ivMirror = ViewBindings.findChildViewById(rootView, id);
      if (ivMirror == null) {
        break missingId;
      }

      id = R.id.iv_Myremotes;
      ImageView ivMyremotes = ViewBindings.findChildViewById(rootView, id);
      if (ivMyremotes == null) {
        break missingId;
      }

      id = R.id.iv_rokuRemote;
      ImageView ivRokuRemote = ViewBindings.findChildViewById(rootView, id);
      if (ivRokuRemote == null) {
        break missingId;
      }

      id = R.id.iv_Settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.iv_SmartTv;
      ImageView ivSmartTv = ViewBindings.findChildViewById(rootView, id);
      if (ivSmartTv == null) {
        break missingId;
      }

      // TextViews are checked last. An absent TextView is named only when all fourteen earlier
      // card and image lookups have passed.
      id = R.id.tvIrMain;
      TextView tvIrMain = ViewBindings.findChildViewById(rootView, id);
      if (tvIrMain == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tvMirror;
      TextView tvMirror = ViewBindings.findChildViewById(rootView, id);
      if (tvMirror == null) {
        break missingId;
      }

      id = R.id.tvMyRemote;
      TextView tvMyRemote = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRemote == null) {
        break missingId;
      }

      id = R.id.tvRoku;
      TextView tvRoku = ViewBindings.findChildViewById(rootView, id);
      if (tvRoku == null) {
        break missingId;
      }

      id = R.id.tvSettings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.tvSmartMain;
      TextView tvSmartMain = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartMain == null) {
        break missingId;
      }

      // The single cast requires the bound root to be a LinearLayout. The arguments follow the
      // constructor's parameter order one for one.
      return new MiddleScreenTwoBinding((LinearLayout) rootView, cvIrTv, cvLanguage, cvMirror,
          cvMyremotes, cvRoku, cvSettings, cvSmartTv, ivIRTv, ivLanguage, ivMirror, ivMyremotes,
          ivRokuRemote, ivSettings, ivSmartTv, tvIrMain, tvLanguage, tvMirror, tvMyRemote, tvRoku,
          tvSettings, tvSmartMain);
    }
    // Example: if the views for ivMirror and tvRoku are both missing, id holds R.id.iv_Mirror
    // here. The break fires on the first failure, so id is never reassigned to R.id.tvRoku.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
