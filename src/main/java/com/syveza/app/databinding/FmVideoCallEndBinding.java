/*
 * Binds the layout shown after a call: its confirm and follow buttons, avatar, cover and coupon
 * images, coupon, duration, nickname and report labels, and a Group. The inflate overloads hand
 * the root to bind, which checks eleven child ids in turn and builds the binding only when all of
 * them are present. The first absent id ends the search with an exception. Group is a
 * ConstraintLayout helper that applies its visibility to the views listed in it, so viewCallCoupon
 * can show or hide those views together.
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
import androidx.constraintlayout.widget.Group;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FmVideoCallEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivCoupon;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvCouponNum;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvReport;

  /**
   * A Group draws nothing itself; changing its visibility changes the visibility of each view it
   * references.
   */
  @NonNull
  public final Group viewCallCoupon;

  /**
   * Reachable only from bind, so every argument has been checked for null before it is stored.
   */
  private FmVideoCallEndBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
      @NonNull TextView btnFollow, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatImageView ivCoupon, @NonNull AppCompatImageView ivCover,
      @NonNull TextView tvCoupon, @NonNull TextView tvCouponNum, @NonNull TextView tvDuration,
      @NonNull TextView tvNickname, @NonNull TextView tvReport, @NonNull Group viewCallCoupon) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnFollow = btnFollow;
    this.ivAvatar = ivAvatar;
    this.ivCoupon = ivCoupon;
    this.ivCover = ivCover;
    this.tvCoupon = tvCoupon;
    this.tvCouponNum = tvCouponNum;
    this.tvDuration = tvDuration;
    this.tvNickname = tvNickname;
    this.tvReport = tvReport;
    this.viewCallCoupon = viewCallCoupon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmVideoCallEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmVideoCallEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachment happens by hand below. The parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmVideoCallEndBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // On a failed lookup, break skips the constructor call. id then still names the view that was
    // not found, for example R.id.ivCoupon if the first three ids resolve and the fourth does not.
    missingId: {
      id = R.id.fk;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ed;
      TextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      // FmVideoCallBinding uses this same id for its ivAvatar. Lookups search only below rootView,
      // so the two layouts do not collide.
      id = R.id.ti;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCoupon;
      AppCompatImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupon == null) {
        break missingId;
      }

      id = R.id.tq;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvCoupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tvCouponNum;
      TextView tvCouponNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNum == null) {
        break missingId;
      }

      id = R.id.afe;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.afp;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.ad5;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.aur;
      Group viewCallCoupon = ViewBindings.findChildViewById(rootView, id);
      if (viewCallCoupon == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout and throws ClassCastException if
      // it is not.
      return new FmVideoCallEndBinding((ConstraintLayout) rootView, btnConfirm, btnFollow, ivAvatar,
          ivCoupon, ivCover, tvCoupon, tvCouponNum, tvDuration, tvNickname, tvReport,
          viewCallCoupon);
    }
    // Reached only through a break, so id is always the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
