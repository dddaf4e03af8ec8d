/*
 * Holds typed references to the views of the video-call feedback dialog layout, so callers can
 * reach them without repeated lookups. A caller either uses inflate, which builds the layout and
 * passes its root to bind, or calls bind directly on a root that is already inflated. bind looks
 * up each required child by id in a fixed order and throws on the first one that is absent, so any
 * instance it returns has every field set. getRoot returns the same root that bind received, which
 * is the view to show in a dialog or add to a parent.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

public final class DialogVideoCallFeedbackBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot; it is the same object that was passed
   * to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView image1;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ConstraintLayout style1;

  @NonNull
  public final ConstraintLayout style2;

  @NonNull
  public final TextView tvCoin;

  /**
   * The six reason buttons are separate fields, and this class keeps no selection state, so a
   * choice must be read from the buttons or from radioGroup.
   */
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
  public final TextView tvTitle2;

  @NonNull
  public final AppCompatImageView view1;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private DialogVideoCallFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull TextView btnOk,
      @NonNull ConstraintLayout content, @NonNull AppCompatImageView image1,
      @NonNull RadioGroup radioGroup, @NonNull ConstraintLayout style1,
      @NonNull ConstraintLayout style2, @NonNull TextView tvCoin, @NonNull RadioButton tvReason1,
      @NonNull RadioButton tvReason2, @NonNull RadioButton tvReason3, @NonNull RadioButton tvReason4,
      @NonNull RadioButton tvReason5, @NonNull RadioButton tvReason6, @NonNull TextView tvTitle2,
      @NonNull AppCompatImageView view1) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnOk = btnOk;
    this.content = content;
    this.image1 = image1;
    this.radioGroup = radioGroup;
    this.style1 = style1;
    this.style2 = style2;
    this.tvCoin = tvCoin;
    this.tvReason1 = tvReason1;
    this.tvReason2 = tvReason2;
    this.tvReason3 = tvReason3;
    this.tvReason4 = tvReason4;
    this.tvReason5 = tvReason5;
    this.tvReason6 = tvReason6;
    this.tvTitle2 = tvTitle2;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoCallFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, any layout params declared on the root are not resolved against a container,
    // and the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoCallFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params
    // and returns the inflated root itself rather than the parent; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.dialog_video_call_feedback, parent, false);
    // If attachToParent is true with a null parent, addView throws NullPointerException, so a
    // parent is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoCallFeedbackBinding bind(@NonNull View rootView) {
    // id holds the lookup being tried; when a break leaves the block, it still holds the id of the
    // missing view, which the error then names.
    int id;
    // Each lookup breaks out of this labeled block on the first null, so later views are not
    // searched. Example: if btn_cancel and btn_confirm are found but btn_ok is absent, id equals
    // R.id.btn_ok at the break and the exception names btn_ok.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // This id is read from the com.yalantis.ucrop.R class instead of the app's R, so the lookup
      // matches a child whose id equals that constant.
      id = com.yalantis.ucrop.R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image1;
      AppCompatImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.style1;
      ConstraintLayout style1 = ViewBindings.findChildViewById(rootView, id);
      if (style1 == null) {
        break missingId;
      }

      id = R.id.style2;
      ConstraintLayout style2 = ViewBindings.findChildViewById(rootView, id);
      if (style2 == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_reason1;
      RadioButton tvReason1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason1 == null) {
        break missingId;
      }

      id = R.id.tv_reason2;
      RadioButton tvReason2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason2 == null) {
        break missingId;
      }

      id = R.id.tv_reason3;
      RadioButton tvReason3 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason3 == null) {
        break missingId;
      }

      id = R.id.tv_reason4;
      RadioButton tvReason4 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason4 == null) {
        break missingId;
      }

      id = R.id.tv_reason5;
      RadioButton tvReason5 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason5 == null) {
        break missingId;
      }

      id = R.id.tv_reason6;
      RadioButton tvReason6 = ViewBindings.findChildViewById(rootView, id);
      if (tvReason6 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.view1;
      AppCompatImageView view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout, even when
      // every child was found.
      return new DialogVideoCallFeedbackBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          btnOk, content, image1, radioGroup, style1, style2, tvCoin, tvReason1, tvReason2,
          tvReason3, tvReason4, tvReason5, tvReason6, tvTitle2, view1);
    }
    // This point is reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
