/*
 * Gives typed access to two image views and two text views in one layout rooted in a
 * ConstraintLayout. inflate builds the tree from R.layout.cc and hands it to bind. bind checks the
 * four children in order and builds the binding only when all are present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

public final class AdapterItemSelectCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final AppCompatImageView ivRegion;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvRegionCode;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every field is non-null.
   */
  private AdapterItemSelectCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCheck, @NonNull AppCompatImageView ivRegion,
      @NonNull TextView tvCountry, @NonNull TextView tvRegionCode) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivRegion = ivRegion;
    this.tvCountry = tvCountry;
    this.tvRegionCode = tvRegionCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemSelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemSelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params for the root; attachment is done separately
    // below, so it happens once.
    View root = inflater.inflate(R.layout.cc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemSelectCountryBinding bind(@NonNull View rootView) {
    int id;
    // On a missing view, break leaves the block and skips the remaining lookups; id then holds
    // that view's id. For example, it holds R.id.a_7 when ql and se resolve but a_7 does not.
    missingId: {
      id = R.id.ql;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.se;
      AppCompatImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.a_7;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.ad3;
      TextView tvRegionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionCode == null) {
        break missingId;
      }

      return new AdapterItemSelectCountryBinding((ConstraintLayout) rootView, ivCheck, ivRegion,
          tvCountry, tvRegionCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to the resource's full name, so it identifies which
    // required child was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
