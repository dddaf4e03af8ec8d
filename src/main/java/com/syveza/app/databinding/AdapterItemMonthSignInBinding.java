/*
 * Binds a monthly sign-in grid cell. It has a ConstraintLayout root with four required children:
 * an image, its FrameLayout container, and coin and title text views. The inflate overloads create
 * the tree and delegate to bind. bind finds the children in a fixed order and returns a wrapper
 * that keeps them, or throws with the first missing view's resource name.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterItemMonthSignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvTitle;

  private AdapterItemMonthSignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image, @NonNull FrameLayout imageContainer,
      @NonNull TextView tvCoin, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.image = image;
    this.imageContainer = imageContainer;
    this.tvCoin = tvCoin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemMonthSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemMonthSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so a non-null parent only provides layout params.
    // Attaching happens below on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_item_month_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemMonthSignInBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view is reported by its resource name.
    int id;
    // Any failed lookup breaks to the error path with id naming that view. For example, with image
    // found and image_container absent, the error names image_container and tv_coin is never
    // looked up.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_container;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all four children are found. A different root type throws
      // ClassCastException here.
      return new AdapterItemMonthSignInBinding((ConstraintLayout) rootView, image, imageContainer,
          tvCoin, tvTitle);
    }
    // getResourceName converts the stored id into a package:type/entry string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
