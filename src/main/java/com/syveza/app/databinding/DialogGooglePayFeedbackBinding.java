/*
 * Binds layout R.layout.dw, a ConstraintLayout with cancel and confirm TextViews, an
 * AppCompatEditText, a RadioGroup, an inner ConstraintLayout named style1, seven RadioButton
 * reasons and a second title. All thirteen children are required. bind resolves them one id at a
 * time in declaration order and throws on the first gap, so a returned binding always has every
 * field set. The RadioGroup and each RadioButton are separate fields, so callers can read the
 * selection from the group or from the individual buttons.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogGooglePayFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final AppCompatEditText editContent;

  /**
   * Held alongside the seven tvReason buttons. The binding sets no relation between them, so the
   * layout, not this class, decides which buttons the group contains.
   */
  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Typed as ConstraintLayout, so the view under R.id.a6a must be one, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout style1;

  @NonNull
  public final RadioButton tvReason1;

  @NonNull
  public final RadioButton tvReason2;

  @NonNull
  public final RadioButton tvReason3;

  @NonNull
  public final RadioButton tvReason4;

  @NonNull
  public final RadioButton tvReason5;

  @NonNull
  public final RadioButton tvReason6;

  @NonNull
  public final RadioButton tvReason7;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Private, so the only path to an instance is bind, which passes in views it has already checked
   * are non-null.
   */
  private DialogGooglePayFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull AppCompatEditText editContent, @NonNull RadioGroup radioGroup,
      @NonNull ConstraintLayout style1, @NonNull RadioButton tvReason1,
      @NonNull RadioButton tvReason2, @NonNull RadioButton tvReason3,
      @NonNull RadioButton tvReason4, @NonNull RadioButton tvReason5,
      @NonNull RadioButton tvReason6, @NonNull RadioButton tvReason7, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.editContent = editContent;
    this.radioGroup = radioGroup;
    this.style1 = style1;
    this.tvReason1 = tvReason1;
    this.tvReason2 = tvReason2;
    this.tvReason3 = tvReason3;
    this.tvReason4 = tvReason4;
    this.tvReason5 = tvReason5;
    this.tvReason6 = tvReason6;
    this.tvReason7 = tvReason7;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGooglePayFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGooglePayFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, the inflater generates layout parameters for the root. Attaching is
    // left to addView so the inflater returns the root itself, which bind needs.
    View root = inflater.inflate(R.layout.dw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGooglePayFeedbackBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.e8;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // R.id.ea is the same id the confirm buttons in the other dialog bindings use. The lookup is
      // scoped to this rootView, so only a view inside this layout matches.
      id = R.id.ea;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.k1;
      AppCompatEditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.a1f;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.a6a;
      ConstraintLayout style1 = ViewBindings.findChildViewById(rootView, id);
      if (style1 == null) {
        break missingId;
      }

      // The seven reason ids are looked up from R.id.acq to R.id.acw in turn. If the first four
      // are found and R.id.acu is missing, id still holds R.id.acu when the break runs, and the
      // error names it.
      id = R.id.acq;
      RadioButton tvReason1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason1 == null) {
        break missingId;
      }

      id = R.id.acr;
      RadioButton tvReason2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason2 == null) {
        break missingId;
      }

      id = R.id.acs;
      RadioButton tvReason3 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason3 == null) {
        break missingId;
      }

      id = R.id.act;
      RadioButton tvReason4 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason4 == null) {
        break missingId;
      }

      id = R.id.acu;
      RadioButton tvReason5 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason5 == null) {
        break missingId;
      }

      id = R.id.acv;
      RadioButton tvReason6 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason6 == null) {
        break missingId;
      }

      id = R.id.acw;
      RadioButton tvReason7 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason7 == null) {
        break missingId;
      }

      id = R.id.adv;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly. Several
      // neighbouring parameters share the type RadioButton or TextView, so a swap would still
      // compile and bind the wrong views.
      return new DialogGooglePayFeedbackBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          editContent, radioGroup, style1, tvReason1, tvReason2, tvReason3, tvReason4, tvReason5,
          tvReason6, tvReason7, tvTitle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
