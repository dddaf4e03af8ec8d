/*
 * Gives typed access to the two image views of one layout whose root is a FrameLayout. The inflate
 * overloads build the view tree from R.layout.c9 and pass it to bind. bind looks up each required
 * child by id and either returns the binding or throws, naming the first id it could not find.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

public final class AdapterItemPersonalInfoBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView defaultImageView;

  @NonNull
  public final ImageView ivVideoPlay;

  private AdapterItemPersonalInfoBannerBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView defaultImageView, @NonNull ImageView ivVideoPlay) {
    this.rootView = rootView;
    this.defaultImageView = defaultImageView;
    this.ivVideoPlay = ivVideoPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemPersonalInfoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemPersonalInfoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c9, parent, false);
    if (attachToParent) {
      // The inflater was told not to attach, so the view is added here exactly once. parent must
      // be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemPersonalInfoBannerBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried: if j5 is found but t_ is not, break leaves t_ in id for the
    // message below.
    missingId: {
      id = R.id.j5;
      AppCompatImageView defaultImageView = ViewBindings.findChildViewById(rootView, id);
      if (defaultImageView == null) {
        break missingId;
      }

      id = R.id.t_;
      ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws.
      return new AdapterItemPersonalInfoBannerBinding((FrameLayout) rootView, defaultImageView,
          ivVideoPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
