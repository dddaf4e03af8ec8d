/*
 * Binds a dialog layout rooted in a ConstraintLayout holding a confirm text view, a close image, a
 * progress bar and two text views. inflate produces the root and delegates to bind, which checks
 * the five children in declaration order and builds the binding only if all exist. The fields are
 * final, so a binding always refers to the views of one inflated tree. A missing child aborts with
 * NullPointerException naming the first absent id.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

public final class DialogPayProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvDesc;

  private DialogPayProgressBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
      @NonNull AppCompatImageView ivClose, @NonNull ProgressBar loadingProgress,
      @NonNull TextView text, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.loadingProgress = loadingProgress;
    this.text = text;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; with attachToParent false the view is returned
    // unattached and the caller adds it where needed.
    View root = inflater.inflate(R.layout.e8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayProgressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Lookups run btnConfirm, ivClose, loadingProgress, text, tvDesc. If both ivClose and tvDesc
    // were absent, only the ivClose id would be reported, because the block stops at the first
    // null.
    missingId: {
      id = R.id.ea;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.qo;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.w3;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.a7j;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.a_c;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new DialogPayProgressBinding((ConstraintLayout) rootView, btnConfirm, ivClose,
          loadingProgress, text, tvDesc);
    }
    // id still holds the value from the failed lookup, and getResourceName turns it into the
    // package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
