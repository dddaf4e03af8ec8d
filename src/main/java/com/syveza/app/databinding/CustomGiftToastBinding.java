/*
 * Binds a FrameLayout-rooted layout to a Barrier, a CircleImageView, an inner ConstraintLayout, an
 * ImageView and three TextViews. inflate creates the tree and passes its root to bind. bind
 * resolves the seven children one by one and either returns the populated binding or throws on the
 * first missing id. One of those ids comes from the com.yalantis.ucrop R class, while the rest
 * come from app.alsavik.tr.R.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

import com.base.common.view.CircleImageView;

public final class CustomGiftToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that positions against other views; it is bound like
   * any child and must exist for bind to succeed.
   */
  @NonNull
  public final Barrier barGiftName;

  @NonNull
  public final CircleImageView civGiftAvatar;

  /**
   * Nested ConstraintLayout found below the FrameLayout root, so it is a different object from
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvGiftCount;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftNickName;

  private CustomGiftToastBinding(@NonNull FrameLayout rootView, @NonNull Barrier barGiftName,
      @NonNull CircleImageView civGiftAvatar, @NonNull ConstraintLayout content,
      @NonNull ImageView ivGift, @NonNull TextView tvGiftCount, @NonNull TextView tvGiftName,
      @NonNull TextView tvGiftNickName) {
    this.rootView = rootView;
    this.barGiftName = barGiftName;
    this.civGiftAvatar = civGiftAvatar;
    this.content = content;
    this.ivGift = ivGift;
    this.tvGiftCount = tvGiftCount;
    this.tvGiftName = tvGiftName;
    this.tvGiftNickName = tvGiftNickName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomGiftToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomGiftToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attachment, so bind runs on the same root in both branches.
    View root = inflater.inflate(R.layout.d3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomGiftToastBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.d7;
      Barrier barGiftName = ViewBindings.findChildViewById(rootView, R.id.d7);
      if (barGiftName == null) {
        break missingId;
      }

      id = R.id.gn;
      CircleImageView civGiftAvatar = ViewBindings.findChildViewById(rootView, R.id.gn);
      if (civGiftAvatar == null) {
        break missingId;
      }

      // Both the stored id and the lookup use the ucrop R value, so if this view is missing, the
      // message reports that value's resource name.
      id = com.yalantis.ucrop.R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, com.yalantis.ucrop.R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.r3;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, R.id.r3);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.aa6;
      TextView tvGiftCount = ViewBindings.findChildViewById(rootView, R.id.aa6);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.tvGiftName;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, R.id.tvGiftName);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tvGiftNickName;
      TextView tvGiftNickName = ViewBindings.findChildViewById(rootView, R.id.tvGiftNickName);
      if (tvGiftNickName == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout whose root is another type throws
      // ClassCastException here, after all child lookups have passed.
      return new CustomGiftToastBinding((FrameLayout) rootView, barGiftName, civGiftAvatar, content,
          ivGift, tvGiftCount, tvGiftName, tvGiftNickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
