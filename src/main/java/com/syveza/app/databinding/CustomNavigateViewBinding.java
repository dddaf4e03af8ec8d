/*
 * Binds a LinearLayout-rooted layout to one ImageView and one TextView. inflate builds the tree,
 * adds it to the parent only when asked, and hands the root to bind. bind finds both children in
 * order and throws a NullPointerException naming whichever one is missing first.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

public final class CustomNavigateViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCustomNavigate;

  @NonNull
  public final TextView tvCustomNavigate;

  private CustomNavigateViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCustomNavigate, @NonNull TextView tvCustomNavigate) {
    this.rootView = rootView;
    this.ivCustomNavigate = ivCustomNavigate;
    this.tvCustomNavigate = tvCustomNavigate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNavigateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is created detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNavigateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.d4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNavigateViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.qu;
      ImageView ivCustomNavigate = ViewBindings.findChildViewById(rootView, R.id.qu);
      if (ivCustomNavigate == null) {
        break missingId;
      }

      // Reached only after the ImageView was found, so a message naming this id means the first
      // child is present.
      id = R.id.a__;
      TextView tvCustomNavigate = ViewBindings.findChildViewById(rootView, R.id.a__);
      if (tvCustomNavigate == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new CustomNavigateViewBinding((LinearLayout) rootView, ivCustomNavigate,
          tvCustomNavigate);
    }
    // getResourceName needs the id to exist in the view's resources; it produces the
    // package:type/name string that is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
