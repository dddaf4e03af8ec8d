/*
 * Binds six child views of a dialog layout with a ConstraintLayout root to typed fields. inflate
 * builds the view tree and hands it to bind, which looks up the children by id, stops at the first
 * one missing and throws with that id's resource name. Only when all six are found does it call
 * the private constructor. The constructor takes the children in lookup order, which puts view1
 * last even though its field is declared before tvOriginalPrice.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSvip1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout, while DialogSignInBinding binds the same R.id.f5 as a TextView;
   * each binding casts to the type its own layout uses.
   */
  @NonNull
  public final ConstraintLayout btnRecharge;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView view1;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  /**
   * Parameter order follows the lookups in bind, not the field order; same-typed arguments such as
   * ivClose and view1 would still compile if swapped and would bind the wrong views.
   */
  private DialogSvip1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnRecharge, @NonNull ConstraintLayout content,
      @NonNull AppCompatImageView ivClose, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvPrice, @NonNull AppCompatImageView view1) {
    this.rootView = rootView;
    this.btnRecharge = btnRecharge;
    this.content = content;
    this.ivClose = ivClose;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSvip1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSvip1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ej, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSvip1Binding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id below.
    int id;
    missingId: {
      id = R.id.f5;
      ConstraintLayout btnRecharge = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      // As in DialogSignInBinding, content's id comes from the uCrop library's R class.
      id = com.yalantis.ucrop.R.id.content;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.qo;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.acb;
      TextView tvOriginalPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.acf;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.aum;
      AppCompatImageView view1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Reached after all six lookups succeed; the root cast to ConstraintLayout can still throw
      // ClassCastException.
      return new DialogSvip1Binding((ConstraintLayout) rootView, btnRecharge, content, ivClose,
          tvOriginalPrice, tvPrice, view1);
    }
    // If ivClose is found but tvOriginalPrice is not, id still holds R.id.acb, and getResourceName
    // puts its package:type/name string into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
