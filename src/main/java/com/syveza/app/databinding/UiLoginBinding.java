/*
 * Binds layout R.layout.lg into typed final fields; its six required children are two
 * FrameLayouts, two TextViews and two ImageViews. The inflate overloads create the view tree and
 * pass the root to bind. bind resolves the children in field order and calls the private
 * constructor only after every one is found, so a returned binding has no null field. A missing
 * child ends binding with a NullPointerException that names that id.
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

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UiLoginBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts its argument to ConstraintLayout, so the layout's
   * root element must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnDeviceLogin;

  @NonNull
  public final FrameLayout btnGoogleLogin;

  @NonNull
  public final TextView btnMore;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final TextView tvAgreement;

  private UiLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnDeviceLogin, @NonNull FrameLayout btnGoogleLogin,
      @NonNull TextView btnMore, @NonNull ImageView ivCover, @NonNull ImageView ivPhone,
      @NonNull TextView tvAgreement) {
    this.rootView = rootView;
    this.btnDeviceLogin = btnDeviceLogin;
    this.btnGoogleLogin = btnGoogleLogin;
    this.btnMore = btnMore;
    this.ivCover = ivCover;
    this.ivPhone = ivPhone;
    this.tvAgreement = tvAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes yield no LayoutParams and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view as the layout root; true would return parent, and bind would
    // then look for these children from the wrong view.
    View root = inflater.inflate(R.layout.lg, parent, false);
    if (attachToParent) {
      // Executed only when attachToParent is true, so parent must be non-null then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.fl;
      // A view with this id that is not a FrameLayout raises ClassCastException here, not the
      // missing-id error.
      FrameLayout btnDeviceLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceLogin == null) {
        break missingId;
      }

      id = R.id.fm;
      FrameLayout btnGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleLogin == null) {
        break missingId;
      }

      id = R.id.et;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.tq;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.u1;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.aes;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      return new UiLoginBinding((ConstraintLayout) rootView, btnDeviceLogin, btnGoogleLogin,
          btnMore, ivCover, ivPhone, tvAgreement);
    }
    // Example: with R.id.fl and R.id.fm present but R.id.et absent, id is R.id.et when the block
    // is left, and the three later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
