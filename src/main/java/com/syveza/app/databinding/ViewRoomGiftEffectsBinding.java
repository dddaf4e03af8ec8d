/*
 * Binds one inflated layout with a ConstraintLayout root to six child views, namely four image
 * views, a LinearLayout and a text view, each located by id. Callers go through either inflate
 * overload, which passes the new root to bind, or call bind directly on a view already inflated.
 * bind checks the children in the order they are declared and stops at the first absent one,
 * reporting its resource name in a NullPointerException. Only when all six are found does it
 * construct the holder, whose fields are final.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewRoomGiftEffectsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivHundred;

  @NonNull
  public final AppCompatImageView ivTen;

  @NonNull
  public final AppCompatImageView ivUnit;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final TextView tvContent;

  private ViewRoomGiftEffectsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivHundred,
      @NonNull AppCompatImageView ivTen, @NonNull AppCompatImageView ivUnit,
      @NonNull LinearLayout llCount, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivHundred = ivHundred;
    this.ivTen = ivTen;
    this.ivUnit = ivUnit;
    this.llCount = llCount;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomGiftEffectsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root takes no layout parameters from a container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomGiftEffectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the view is added afterwards and only when
    // requested, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomGiftEffectsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Six lookups in this order; a layout lacking only the view under v6 passes the first four
      // checks and throws with v6's name.
      id = R.id.q4;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.r5;
      AppCompatImageView ivHundred = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHundred == null) {
        break missingId;
      }

      id = R.id.sv;
      AppCompatImageView ivTen = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTen == null) {
        break missingId;
      }

      id = R.id.t5;
      AppCompatImageView ivUnit = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUnit == null) {
        break missingId;
      }

      id = R.id.v6;
      // The cast throws ClassCastException if a view of another type carries this id.
      LinearLayout llCount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.a_3;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ViewRoomGiftEffectsBinding((ConstraintLayout) rootView, ivAvatar, ivHundred,
          ivTen, ivUnit, llCount, tvContent);
    }
    // The id still holds the value set just before the failed lookup, which is what the message
    // reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
