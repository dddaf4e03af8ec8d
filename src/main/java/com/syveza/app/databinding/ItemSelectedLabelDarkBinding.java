/*
 * Holds typed references to an item layout with a RelativeLayout root, an ImageView and a
 * TextView. It uses the same child ids as ItemSelectedLabelBinding but inflates a different
 * layout. The inflate overloads create the tree and hand its root to bind, which returns a holder
 * only after both children are found by id.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

public final class ItemSelectedLabelDarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelectedLabel;

  @NonNull
  public final TextView tvSelectedLabel;

  private ItemSelectedLabelDarkBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSelectedLabel, @NonNull TextView tvSelectedLabel) {
    this.rootView = rootView;
    this.ivSelectedLabel = ivSelectedLabel;
    this.tvSelectedLabel = tvSelectedLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedLabelDarkBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectedLabelDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hc, parent, false);
    // Only a non-null parent may be passed with attachToParent true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedLabelDarkBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.si;
      ImageView ivSelectedLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedLabel == null) {
        break missingId;
      }

      id = R.id.ada;
      TextView tvSelectedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedLabel == null) {
        break missingId;
      }

      // A root other than RelativeLayout makes this cast throw ClassCastException.
      return new ItemSelectedLabelDarkBinding((RelativeLayout) rootView, ivSelectedLabel,
          tvSelectedLabel);
    }
    // id still holds the lookup that failed, so the message names the first child missing in
    // lookup order: the ImageView is checked before the TextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
