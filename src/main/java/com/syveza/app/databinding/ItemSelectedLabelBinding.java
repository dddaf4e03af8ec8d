/*
 * Holds typed references to an item layout with a RelativeLayout root, one ImageView and one
 * TextView. The inflate overloads create the tree and pass its root to bind. bind looks up the
 * ImageView, then the TextView, and returns a holder only when both are found; otherwise it throws
 * with the missing id's resource name.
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

public final class ItemSelectedLabelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelectedLabel;

  @NonNull
  public final TextView tvSelectedLabel;

  private ItemSelectedLabelBinding(@NonNull RelativeLayout rootView,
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
  public static ItemSelectedLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectedLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding by hand lets parent supply layout params without
    // attaching unless asked. A null parent with attachToParent true throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.hb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedLabelBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.si;
      ImageView ivSelectedLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedLabel == null) {
        break missingId;
      }

      id = R.id.ada;
      // If the view found under this id is not a TextView, the cast at this assignment throws
      // ClassCastException instead of the missing-view exception.
      TextView tvSelectedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedLabel == null) {
        break missingId;
      }

      return new ItemSelectedLabelBinding((RelativeLayout) rootView, ivSelectedLabel,
          tvSelectedLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
