/*
 * Binds the views of layout R.layout.lc into typed final fields. Either inflate overload builds
 * the view tree and passes its root to bind. bind resolves five required children by id in a fixed
 * order and calls the private constructor only once all are found, so a returned binding never
 * holds a null field. An absent child makes bind throw instead of returning a partial binding, and
 * the object keeps no other state.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UiFollowBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts whatever view it receives to ConstraintLayout, so the
   * layout's root element must be one or a ClassCastException follows.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView flTitleBack;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  @NonNull
  public final ViewPager2 viewPage;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  private UiFollowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView flTitleBack, @NonNull TextView tvTab1, @NonNull TextView tvTab2,
      @NonNull ViewPager2 viewPage, @NonNull ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.flTitleBack = flTitleBack;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.viewPage = viewPage;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach because with true it would return parent instead of the
    // layout root, and bind would then search from the wrong view; parent is still passed so the
    // root's layout_ attributes become LayoutParams.
    View root = inflater.inflate(R.layout.lc, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiFollowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.mu;
      AppCompatImageView flTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBack == null) {
        break missingId;
      }

      id = R.id.adk;
      TextView tvTab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.adl;
      TextView tvTab2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab2 == null) {
        break missingId;
      }

      id = R.id.auv;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      id = R.id.avh;
      ConstraintLayout viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      return new UiFollowBinding((ConstraintLayout) rootView, flTitleBack, tvTab1, tvTab2, viewPage,
          viewTitleBar);
    }
    // id still holds the lookup that failed: if tvTab1 is absent, the break leaves id at R.id.adk
    // and the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
