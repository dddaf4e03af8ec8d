/*
 * Wraps the item_gift layout: a FrameLayout root containing a ConstraintLayout, two ImageViews and
 * two TextViews. Each inflate overload inflates the layout and hands the root to bind. bind
 * resolves the five children in a fixed order and throws if any is absent, so every field of a
 * built instance is non-null.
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

public final class ItemGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clGift;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivGiftGold;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftPrice;

  private ItemGiftBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clGift,
      @NonNull ImageView ivGift, @NonNull ImageView ivGiftGold, @NonNull TextView tvGiftName,
      @NonNull TextView tvGiftPrice) {
    this.rootView = rootView;
    this.clGift = clGift;
    this.ivGift = ivGift;
    this.ivGiftGold = ivGiftGold;
    this.tvGiftName = tvGiftName;
    this.tvGiftPrice = tvGiftPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflating so that bind always gets the layout root. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup, so on break it holds the first missing ID. For example,
    // with clGift and ivGift present but ivGiftGold absent, the message names ivGiftGold and the
    // last two lookups never run.
    missingId: {
      id = R.id.clGift;
      ConstraintLayout clGift = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clGift == null) {
        break missingId;
      }

      id = R.id.ivGift;
      ImageView ivGift = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.ivGiftGold;
      ImageView ivGiftGold = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGiftGold == null) {
        break missingId;
      }

      id = R.id.tvGiftName;
      TextView tvGiftName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tvGiftPrice;
      TextView tvGiftPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPrice == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, which throws ClassCastException for a root of another type.
      return new ItemGiftBinding((FrameLayout) rootView, clGift, ivGift, ivGiftGold, tvGiftName,
          tvGiftPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
