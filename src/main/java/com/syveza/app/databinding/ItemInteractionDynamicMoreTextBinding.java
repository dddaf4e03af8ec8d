/*
 * Holds typed references to the views of one inflated list item: two CircleImageView avatars and
 * three TextViews under a ConstraintLayout root. inflate builds the tree from its layout resource
 * and hands the root to bind. bind looks the five children up in a fixed order and calls the
 * private constructor only when all were found; otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;

import com.base.common.view.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemInteractionDynamicMoreTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civLeftAvatar;

  @NonNull
  public final CircleImageView civRightAvatar;

  /**
   * Filled from R.id.a_m, an id this binding shares with the single-avatar text item binding; the
   * lookup stays within this item's root.
   */
  @NonNull
  public final TextView tvDynamic;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ItemInteractionDynamicMoreTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civLeftAvatar, @NonNull CircleImageView civRightAvatar,
      @NonNull TextView tvDynamic, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.civLeftAvatar = civLeftAvatar;
    this.civRightAvatar = civRightAvatar;
    this.tvDynamic = tvDynamic;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInteractionDynamicMoreTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it. Inflation
   * itself never attaches, so bind always gets the item root.
   */
  @NonNull
  public static ItemInteractionDynamicMoreTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractionDynamicMoreTextBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id still set to the failed lookup, so the error message
    // reports the first absent view in this order.
    missingId: {
      id = R.id.gr;
      CircleImageView civLeftAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (civLeftAvatar == null) {
        break missingId;
      }

      id = R.id.gw;
      CircleImageView civRightAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (civRightAvatar == null) {
        break missingId;
      }

      id = R.id.a_m;
      TextView tvDynamic = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDynamic == null) {
        break missingId;
      }

      id = R.id.ac3;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.adp;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ItemInteractionDynamicMoreTextBinding((ConstraintLayout) rootView, civLeftAvatar,
          civRightAvatar, tvDynamic, tvName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
