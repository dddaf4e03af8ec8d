/*
 * Holds typed references to the views of layout R.layout.dk, so callers reach them through fields
 * instead of their own lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind can also be called on a view that is already inflated. bind finds eleven child views
 * by id and passes them, with the root, to the private constructor. All fields are final and set
 * once, so a binding always reflects the one tree it was built from, and a missing child stops
 * construction with an exception that names the id.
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

public final class DialogBuyCouponBinding implements ViewBinding {
  /**
   * Top of the bound view tree, kept private and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnRecharge;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView ivClose;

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

  /**
   * Private, so the only way to get an instance is bind, which has already checked that every
   * argument was found.
   */
  private DialogBuyCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnRecharge, @NonNull ConstraintLayout content,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivCoin,
      @NonNull TextView tvCoin, @NonNull TextView tvCouponNum, @NonNull TextView tvCouponPrice,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice,
      @NonNull ConstraintLayout view1, @NonNull ConstraintLayout view2) {
    this.rootView = rootView;
    this.btnRecharge = btnRecharge;
    this.content = content;
    this.ivClose = ivClose;
    this.ivCoin = ivCoin;
    this.tvCoin = tvCoin;
    this.tvCouponNum = tvCouponNum;
    this.tvCouponPrice = tvCouponPrice;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root view gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the new view itself rather than the
    // parent. A non-null parent still supplies layout params for the root, and the attach, when
    // requested, is done afterwards with addView.
    View root = inflater.inflate(R.layout.dk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyCouponBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each lookup that returns null breaks out while id still holds the id that
    // failed, so the code after the block can name it. Lookups run in field order, so only the
    // first missing view is reported.
    missingId: {
      id = R.id.f5;
      ConstraintLayout btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      // This id is read from the ucrop library's R class rather than app.alsavik.tr.R, so the view
      // in the layout must carry that id for the lookup to succeed.
      id = com.yalantis.ucrop.R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.qo;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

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

      // Reached only when all eleven lookups succeeded. The cast expects the inflated root to be a
      // ConstraintLayout and throws ClassCastException for any other root type.
      return new DialogBuyCouponBinding((ConstraintLayout) rootView, btnRecharge, content, ivClose,
          ivCoin, tvCoin, tvCouponNum, tvCouponPrice, tvOriginalPrice, tvPrice, view1, view2);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
