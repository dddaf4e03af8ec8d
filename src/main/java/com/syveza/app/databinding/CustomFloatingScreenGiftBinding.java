/*
 * Binds a ConstraintLayout-rooted layout to seven children: two CircleImageViews, an ImageView, a
 * LinearLayout and three TextViews. The inflate overloads inflate the layout, optionally add it to
 * a parent, and then call bind. bind is also the entry point when the view already exists. It
 * walks the ids in a fixed order, remembering each one before its lookup. It either returns a
 * fully populated binding or throws on the first missing child, and the binding keeps no state
 * beyond these final view references.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

import com.base.common.view.CircleImageView;

public final class CustomFloatingScreenGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civFromUser;

  @NonNull
  public final CircleImageView civToUser;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final LinearLayout llFloatScreenGift;

  @NonNull
  public final TextView tvFromUser;

  @NonNull
  public final TextView tvGiftCount;

  @NonNull
  public final TextView tvToUser;

  private CustomFloatingScreenGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civFromUser, @NonNull CircleImageView civToUser,
      @NonNull ImageView ivGift, @NonNull LinearLayout llFloatScreenGift,
      @NonNull TextView tvFromUser, @NonNull TextView tvGiftCount, @NonNull TextView tvToUser) {
    this.rootView = rootView;
    this.civFromUser = civFromUser;
    this.civToUser = civToUser;
    this.ivGift = ivGift;
    this.llFloatScreenGift = llFloatScreenGift;
    this.tvFromUser = tvFromUser;
    this.tvGiftCount = tvGiftCount;
    this.tvToUser = tvToUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFloatingScreenGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFloatingScreenGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here for layout params only. The root is added to it below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.d2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFloatingScreenGiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several children are absent only the first one here is
      // reported. For example, if both gm and aa0 are missing, the message names gm.
      id = R.id.gm;
      CircleImageView civFromUser = ViewBindings.findChildViewById(rootView, R.id.gm);
      if (civFromUser == null) {
        break missingId;
      }

      id = R.id.gx;
      CircleImageView civToUser = ViewBindings.findChildViewById(rootView, R.id.gx);
      if (civToUser == null) {
        break missingId;
      }

      id = R.id.r3;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, R.id.r3);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.vw;
      // The lookup is generic, so the LinearLayout type comes from the assigned variable. A view
      // with this id of another class fails with ClassCastException rather than with the
      // missing-view error.
      LinearLayout llFloatScreenGift = ViewBindings.findChildViewById(rootView, R.id.vw);
      if (llFloatScreenGift == null) {
        break missingId;
      }

      id = R.id.aa0;
      TextView tvFromUser = ViewBindings.findChildViewById(rootView, R.id.aa0);
      if (tvFromUser == null) {
        break missingId;
      }

      id = R.id.aa6;
      TextView tvGiftCount = ViewBindings.findChildViewById(rootView, R.id.aa6);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.adx;
      TextView tvToUser = ViewBindings.findChildViewById(rootView, R.id.adx);
      if (tvToUser == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null, so every field of the new binding
      // is set.
      return new CustomFloatingScreenGiftBinding((ConstraintLayout) rootView, civFromUser, civToUser,
          ivGift, llFloatScreenGift, tvFromUser, tvGiftCount, tvToUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
