/*
 * Binds a layout whose root is a FrameLayout to its two ImageView children, so callers reach them
 * through typed fields instead of repeated lookups. The inflate overloads build the view tree and
 * hand its root to bind, which finds each child and builds the binding. bind can also be called
 * directly on a root that was inflated elsewhere. A missing child fails at bind time with that
 * child's resource name.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

public final class BannerPersonV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBannerPersonPlay;

  @NonNull
  public final ImageView ivBannerPersonV2;

  /**
   * Private, so instances come only from bind, and every field is non-null once an object exists.
   */
  private BannerPersonV2Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBannerPersonPlay, @NonNull ImageView ivBannerPersonV2) {
    this.rootView = rootView;
    this.ivBannerPersonPlay = ivBannerPersonPlay;
    this.ivBannerPersonV2 = ivBannerPersonV2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerPersonV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerPersonV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching happens
    // separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.cp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerPersonV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.qb;
      ImageView ivBannerPersonPlay = ViewBindings.findChildViewById(rootView, R.id.qb);
      if (ivBannerPersonPlay == null) {
        break missingId;
      }

      id = R.id.qc;
      ImageView ivBannerPersonV2 = ViewBindings.findChildViewById(rootView, R.id.qc);
      if (ivBannerPersonV2 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here, after both child lookups succeeded.
      return new BannerPersonV2Binding((FrameLayout) rootView, ivBannerPersonPlay, ivBannerPersonV2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
