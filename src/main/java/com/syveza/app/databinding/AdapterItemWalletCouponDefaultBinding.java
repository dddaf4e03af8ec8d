/*
 * Wraps one inflated item layout in an object with typed fields for an inner ConstraintLayout, an
 * icon and four text views. inflate creates the view tree from the layout and delegates to bind,
 * and bind can also be called on a view inflated elsewhere. bind resolves the children one at a
 * time in constructor order and either returns a fully populated holder or throws a
 * NullPointerException carrying the missing id's resource name.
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

import com.yalantis.ucrop.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterItemWalletCouponDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvCouponNum;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvPrice;

  private AdapterItemWalletCouponDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull AppCompatImageView icon,
      @NonNull TextView tvCoin, @NonNull TextView tvCouponNum, @NonNull TextView tvCouponPrice,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.content = content;
    this.icon = icon;
    this.tvCoin = tvCoin;
    this.tvCouponNum = tvCouponNum;
    this.tvCouponPrice = tvCouponPrice;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemWalletCouponDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the returned root is detached and carries no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemWalletCouponDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fully qualified because R here names the imported uCrop class. Inflation never attaches by
    // itself; attaching happens only through the addView below when requested.
    View root = inflater.inflate(app.alsavik.tr.R.layout.cj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemWalletCouponDefaultBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow constructor order. If tvCouponNum is absent, id is still R.id.tvCouponNum
    // when the block is left, so the exception names that id and the later price lookups never
    // run.
    missingId: {
      // content's id comes from com.yalantis.ucrop.R. Every other id comes from app.alsavik.tr.R.
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = app.alsavik.tr.R.id.ob;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = app.alsavik.tr.R.id.a9z;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = app.alsavik.tr.R.id.tvCouponNum;
      TextView tvCouponNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNum == null) {
        break missingId;
      }

      id = app.alsavik.tr.R.id.a_8;
      TextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = app.alsavik.tr.R.id.acf;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded; the cast requires the root itself to be a
      // ConstraintLayout.
      return new AdapterItemWalletCouponDefaultBinding((ConstraintLayout) rootView, content, icon,
          tvCoin, tvCouponNum, tvCouponPrice, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
