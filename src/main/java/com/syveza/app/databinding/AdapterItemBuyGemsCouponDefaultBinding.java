/*
 * Holds typed references to the root ConstraintLayout and nine child views of layout R.layout.ar.
 * It reuses the ids of AdapterItemBuyGemsCouponBinding except R.id.a_c, and adds R.id.tvCouponNum
 * and R.id.acb. inflate builds the tree and passes it to bind, which checks every child in field
 * order before the private constructor runs, so callers never see a null view field. The first id
 * not found ends the lookups with a NullPointerException naming that id.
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

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterItemBuyGemsCouponDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCoin;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvCouponNum;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final ConstraintLayout view1;

  @NonNull
  public final ConstraintLayout view2;

  @NonNull
  public final ConstraintLayout view3;

  /**
   * Private; bind is the only caller, and it passes each child only after that child's lookup
   * returned non-null.
   */
  private AdapterItemBuyGemsCouponDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCoin, @NonNull TextView tvCoin,
      @NonNull TextView tvCouponNum, @NonNull TextView tvCouponPrice,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice, @NonNull ConstraintLayout view1,
      @NonNull ConstraintLayout view2, @NonNull ConstraintLayout view3) {
    this.rootView = rootView;
    this.ivCoin = ivCoin;
    this.tvCoin = tvCoin;
    this.tvCouponNum = tvCouponNum;
    this.tvCouponPrice = tvCouponPrice;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is not attached and gets no container layout params until the
   * caller places getRoot() in a hierarchy.
   */
  @NonNull
  public static AdapterItemBuyGemsCouponDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemBuyGemsCouponDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still goes to the inflater with attach false so layout params can come from it,
    // while the add happens below only when asked; attachToParent true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.ar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemBuyGemsCouponDefaultBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id at the first view that is missing.
    int id;
    missingId: {
      id = R.id.qp;
      AppCompatImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.a9z;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      // A tree holding only the ids AdapterItemBuyGemsCouponBinding needs passes the first two
      // lookups and fails here, so the message names R.id.tvCouponNum.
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

      id = R.id.acb;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.acf;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.aum;
      ConstraintLayout view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.aun;
      ConstraintLayout view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      ConstraintLayout view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; rootView must also be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new AdapterItemBuyGemsCouponDefaultBinding((ConstraintLayout) rootView, ivCoin, tvCoin,
          tvCouponNum, tvCouponPrice, tvOriginalPrice, tvPrice, view1, view2, view3);
    }
    // id still holds the value set just before the failed lookup; getResourceName gives its
    // package:type/entry form, or throws Resources.NotFoundException if these resources do not
    // define it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
