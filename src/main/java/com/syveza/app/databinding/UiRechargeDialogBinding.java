/*
 * Binds layout R.layout.lr: a ConstraintLayout root holding a RecyclerView, TextViews,
 * AppCompatImageViews, a plain View, two ConstraintLayouts and a Group, all exposed as final
 * fields. inflate builds the tree and forwards the root to bind. bind resolves the eleven children
 * in declaration order, stopping at the first missing one, and only then calls the private
 * constructor. R.id.a9z and R.id.aum are also used in other bindings here, but each lookup
 * searches only under the root it is given.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

public final class UiRechargeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGetVip;

  @NonNull
  public final View emptyView;

  @NonNull
  public final AppCompatImageView ivCoin;

  @NonNull
  public final AppCompatImageView ivVipFinger;

  @NonNull
  public final RecyclerView rvRechargeV2;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvVipDesc;

  @NonNull
  public final ConstraintLayout view1;

  @NonNull
  public final AppCompatImageView view3;

  @NonNull
  public final Group vipGroup;

  @NonNull
  public final ConstraintLayout vipView;

  private UiRechargeDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnGetVip,
      @NonNull View emptyView, @NonNull AppCompatImageView ivCoin,
      @NonNull AppCompatImageView ivVipFinger, @NonNull RecyclerView rvRechargeV2,
      @NonNull TextView tvCoin, @NonNull TextView tvVipDesc, @NonNull ConstraintLayout view1,
      @NonNull AppCompatImageView view3, @NonNull Group vipGroup, @NonNull ConstraintLayout vipView) {
    this.rootView = rootView;
    this.btnGetVip = btnGetVip;
    this.emptyView = emptyView;
    this.ivCoin = ivCoin;
    this.ivVipFinger = ivVipFinger;
    this.rvRechargeV2 = rvRechargeV2;
    this.tvCoin = tvCoin;
    this.tvVipDesc = tvVipDesc;
    this.view1 = view1;
    this.view3 = view3;
    this.vipGroup = vipGroup;
    this.vipView = vipView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiRechargeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiRechargeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since the root is attached by hand with
    // addView.
    View root = inflater.inflate(R.layout.lr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiRechargeDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id set to that view's id.
    int id;
    // Lookups run top to bottom, so if both R.id.qp and R.id.a3f were absent, id stays at R.id.qp
    // and only that one is reported.
    missingId: {
      id = R.id.btnGetVip;
      TextView btnGetVip = ViewBindings.findChildViewById(rootView, id);
      if (btnGetVip == null) {
        break missingId;
      }

      id = R.id.ka;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.qp;
      AppCompatImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.ivVipFinger;
      AppCompatImageView ivVipFinger = ViewBindings.findChildViewById(rootView, id);
      if (ivVipFinger == null) {
        break missingId;
      }

      id = R.id.a3f;
      RecyclerView rvRechargeV2 = ViewBindings.findChildViewById(rootView, id);
      if (rvRechargeV2 == null) {
        break missingId;
      }

      id = R.id.a9z;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.aea;
      TextView tvVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDesc == null) {
        break missingId;
      }

      id = R.id.aum;
      ConstraintLayout view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view3;
      AppCompatImageView view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.avp;
      // Group is a View subclass, so it is found by id like any other child even though it holds
      // no children of its own.
      Group vipGroup = ViewBindings.findChildViewById(rootView, id);
      if (vipGroup == null) {
        break missingId;
      }

      id = R.id.vipView;
      ConstraintLayout vipView = ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root must be a ConstraintLayout for the
      // cast.
      return new UiRechargeDialogBinding((ConstraintLayout) rootView, btnGetVip, emptyView, ivCoin,
          ivVipFinger, rvRechargeV2, tvCoin, tvVipDesc, view1, view3, vipGroup, vipView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
