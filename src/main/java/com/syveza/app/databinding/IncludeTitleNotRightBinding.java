/*
 * Wraps the include_title_not_right layout, which binds three views under a RelativeLayout root: a
 * FrameLayout, an ImageView and a TextView. Either inflate overload or a direct call to bind
 * yields an instance, and bind checks all three children before building it.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeTitleNotRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flTitleBack;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final TextView tvTitle;

  private IncludeTitleNotRightBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flTitleBack, @NonNull ImageView ivTitleBack,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flTitleBack = flTitleBack;
    this.ivTitleBack = ivTitleBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleNotRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleNotRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and attaching happens afterwards by hand. That step
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_title_not_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleNotRightBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id still holding the view that was not found. If only
    // tvTitle is missing, id is R.id.tvTitle when the message is built.
    missingId: {
      id = R.id.flTitleBack;
      FrameLayout flTitleBack = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flTitleBack == null) {
        break missingId;
      }

      id = R.id.ivTitleBack;
      ImageView ivTitleBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new IncludeTitleNotRightBinding((RelativeLayout) rootView, flTitleBack, ivTitleBack,
          tvTitle);
    }
    // getResourceName converts the numeric ID to a readable name, so the NullPointerException says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
