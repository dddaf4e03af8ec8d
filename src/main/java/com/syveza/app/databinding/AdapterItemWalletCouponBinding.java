/*
 * Binds one item layout to typed fields: an inner ConstraintLayout, an icon and four text views,
 * all under a ConstraintLayout root. Creation goes through inflate, which builds the view tree,
 * and then bind, which resolves each child by id in a fixed order and passes them to the private
 * constructor. Binding either yields a holder whose fields are all set or throws a
 * NullPointerException naming the first absent id.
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

public final class AdapterItemWalletCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPrice;

  private AdapterItemWalletCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull AppCompatImageView icon,
      @NonNull TextView tvCoin, @NonNull TextView tvCouponPrice, @NonNull TextView tvDesc,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.content = content;
    this.icon = icon;
    this.tvCoin = tvCoin;
    this.tvCouponPrice = tvCouponPrice;
    this.tvDesc = tvDesc;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemWalletCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemWalletCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is written fully qualified because the simple name R in this file refers to
    // the imported uCrop class. The parent only supplies layout parameters, and attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(app.alsavik.tr.R.layout.ci, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemWalletCouponBinding bind(@NonNull View rootView) {
    int id;
    // Every failed check breaks to the throw below with id holding the last id tried. If content
    // and icon are both absent, only content's id is reported, because it is checked first.
    missingId: {
      // This id is read from the imported com.yalantis.ucrop.R class, while the other ids come
      // from app.alsavik.tr.R.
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

      id = app.alsavik.tr.R.id.a_8;
      TextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = app.alsavik.tr.R.id.a_c;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = app.alsavik.tr.R.id.acf;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another type throws
      // ClassCastException rather than the missing-view error.
      return new AdapterItemWalletCouponBinding((ConstraintLayout) rootView, content, icon, tvCoin,
          tvCouponPrice, tvDesc, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
