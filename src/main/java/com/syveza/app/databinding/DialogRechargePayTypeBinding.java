/*
 * Binds a dialog layout rooted in a ConstraintLayout with a confirm text view, an inner container,
 * an image and a label for the pay type, a RecyclerView list, coupon count and price texts, a tip,
 * and a view named morePay. inflate loads the layout and passes its root to bind. bind resolves
 * the nine children in field order and only then calls the private constructor, so every field of
 * a returned binding is non-null. The RecyclerView is only located here; its adapter and layout
 * manager must be set by the caller before it shows items.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

/**
 * 充值的支付窗口
 */
public final class DialogRechargePayTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the same id constant as the confirm view in the notification and pay-progress bindings.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView ivRechargePayType;

  @NonNull
  public final TextView morePay;

  @NonNull
  public final RecyclerView rvRechargePayType;

  @NonNull
  public final TextView tvCouponNum;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final AppCompatTextView tvRechargePayType;

  @NonNull
  public final TextView tvTip;

  private DialogRechargePayTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull ConstraintLayout content,
      @NonNull AppCompatImageView ivRechargePayType, @NonNull TextView morePay,
      @NonNull RecyclerView rvRechargePayType, @NonNull TextView tvCouponNum,
      @NonNull TextView tvCouponPrice, @NonNull AppCompatTextView tvRechargePayType,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.content = content;
    this.ivRechargePayType = ivRechargePayType;
    this.morePay = morePay;
    this.rvRechargePayType = rvRechargePayType;
    this.tvCouponNum = tvCouponNum;
    this.tvCouponPrice = tvCouponPrice;
    this.tvRechargePayType = tvRechargePayType;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRechargePayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRechargePayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the inflated root is both added to parent and returned;
    // LayoutInflater's own attach mode would instead return the parent.
    View root = inflater.inflate(R.layout.e_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRechargePayTypeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.ea;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // As in the rating binding, the container id comes from the com.yalantis.ucrop R class, so
      // the layout's container must carry that same id value.
      id = com.yalantis.ucrop.R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.sc;
      // findChildViewById returns a generic type, so if the view with this id is not an
      // AppCompatImageView the assignment throws ClassCastException rather than reaching the
      // missing-view path.
      AppCompatImageView ivRechargePayType = ViewBindings.findChildViewById(rootView, id);
      if (ivRechargePayType == null) {
        break missingId;
      }

      id = R.id.xp;
      TextView morePay = ViewBindings.findChildViewById(rootView, id);
      if (morePay == null) {
        break missingId;
      }

      id = R.id.a3e;
      // A missing RecyclerView stops the lookup here, so the later coupon, label and tip ids are
      // never checked.
      RecyclerView rvRechargePayType = ViewBindings.findChildViewById(rootView, id);
      if (rvRechargePayType == null) {
        break missingId;
      }

      id = R.id.tvCouponNum;
      TextView tvCouponNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNum == null) {
        break missingId;
      }

      id = R.id.a_8;
      TextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = R.id.acy;
      AppCompatTextView tvRechargePayType = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargePayType == null) {
        break missingId;
      }

      id = R.id.adq;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new DialogRechargePayTypeBinding((ConstraintLayout) rootView, btnConfirm, content,
          ivRechargePayType, morePay, rvRechargePayType, tvCouponNum, tvCouponPrice,
          tvRechargePayType, tvTip);
    }
    // getResourceName receives the id of the failed lookup; for example, if only tvTip is absent,
    // id is R.id.adq when this runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
