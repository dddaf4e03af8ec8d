/*
 * Binds a title-bar layout whose ConstraintLayout root holds two FrameLayouts, an ImageView and a
 * title text view. The inflate overloads build the tree from R.layout.ib and call bind, and bind
 * also serves a tree that already exists. Each child is looked up in field order, and the first
 * missing id aborts the call with a NullPointerException naming it.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

public final class MergeTitleAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMore;

  @NonNull
  public final FrameLayout flTitleBack;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final TextView tvTitle;

  private MergeTitleAllBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flMore,
      @NonNull FrameLayout flTitleBack, @NonNull ImageView ivTitleBack,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flMore = flMore;
    this.flTitleBack = flTitleBack;
    this.ivTitleBack = ivTitleBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeTitleAllBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is not attached to any parent; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MergeTitleAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout parameters; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.ib, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MergeTitleAllBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // Each break leaves id at the lookup that failed; for example, a missing back icon stops at
    // R.id.t1, and tvTitle is never searched.
    missingId: {
      id = R.id.ms;
      FrameLayout flMore = ViewBindings.findChildViewById(rootView, id);
      if (flMore == null) {
        break missingId;
      }

      id = R.id.mu;
      FrameLayout flTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBack == null) {
        break missingId;
      }

      // The view under R.id.t1 must be an ImageView or a subclass, or this assignment throws
      // ClassCastException.
      id = R.id.t1;
      ImageView ivTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBack == null) {
        break missingId;
      }

      id = R.id.adt;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MergeTitleAllBinding((ConstraintLayout) rootView, flMore, flTitleBack, ivTitleBack,
          tvTitle);
    }
    // Reached only through a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
