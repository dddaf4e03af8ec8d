/*
 * Binds the five child views of a dialog layout with a ConstraintLayout root to final typed
 * fields. inflate inflates the layout and hands the root to bind. bind finds each child by id in
 * declaration order and throws a NullPointerException naming the first id it cannot find, so a
 * binding is only ever built when all five are present.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSignSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSignInGold;

  @NonNull
  public final ImageView imgSuccessBg;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final View viewSignInBg;

  private DialogSignSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSignInGold, @NonNull ImageView imgSuccessBg, @NonNull TextView tvGet,
      @NonNull TextView tvGold, @NonNull View viewSignInBg) {
    this.rootView = rootView;
    this.imgSignInGold = imgSignInGold;
    this.imgSuccessBg = imgSuccessBg;
    this.tvGet = tvGet;
    this.tvGold = tvGold;
    this.viewSignInBg = viewSignInBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; addView attaches the root only when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.eh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignSuccessBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id below.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below with id still set
    // to the failing lookup's value; if imgSignInGold is found but imgSuccessBg is not, the
    // message names R.id.ov.
    missingId: {
      id = R.id.ou;
      ImageView imgSignInGold = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSignInGold == null) {
        break missingId;
      }

      id = R.id.ov;
      ImageView imgSuccessBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSuccessBg == null) {
        break missingId;
      }

      id = R.id.aa4;
      TextView tvGet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGet == null) {
        break missingId;
      }

      id = R.id.aa9;
      TextView tvGold = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.av0;
      // Stored as a plain View with no cast, unlike the ImageView and TextView lookups, so any
      // view type is accepted for this id.
      View viewSignInBg = ViewBindings.findChildViewById(rootView, id);
      if (viewSignInBg == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type throws
      // ClassCastException even when all children were found.
      return new DialogSignSuccessBinding((ConstraintLayout) rootView, imgSignInGold, imgSuccessBg,
          tvGet, tvGold, viewSignInBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
