/*
 * Binds the fm_special_offer1 layout: bind finds twelve views by id under a ConstraintLayout root
 * and stores them in final fields, and both inflate overloads end by calling bind. Just as in the
 * other binding, lookups run in a fixed order and the first absent id aborts with a
 * NullPointerException naming it. Hour, minute and second text views sit alongside price, original
 * price and coin views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

public final class FmSpecialOffer1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnRecharge;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivCoin;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final AppCompatImageView view1;

  private FmSpecialOffer1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnRecharge, @NonNull ConstraintLayout content,
      @NonNull AppCompatImageView image, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivCoin, @NonNull TextView tvCoin, @NonNull TextView tvHour,
      @NonNull TextView tvMinute, @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvSecond, @NonNull AppCompatImageView view1) {
    this.rootView = rootView;
    this.btnRecharge = btnRecharge;
    this.content = content;
    this.image = image;
    this.ivClose = ivClose;
    this.ivCoin = ivCoin;
    this.tvCoin = tvCoin;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvSecond = tvSecond;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmSpecialOffer1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach forced to false, then adds the root to parent itself when attachToParent
   * is set, which requires a non-null parent in that case. The result always wraps the layout's
   * own root.
   */
  @NonNull
  public static FmSpecialOffer1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fm_special_offer1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmSpecialOffer1Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break from this block jumps past the return to the error path, with id still holding the
    // id of the lookup that failed.
    missingId: {
      id = R.id.btnRecharge;
      ConstraintLayout btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      // This id is read from com.yalantis.ucrop.R, not from the app's R class like every other
      // lookup here. The lookup therefore finds a view only if the layout declares its view with
      // that same id resource name; otherwise bind fails at this step and reports the name
      // content.
      id = com.yalantis.ucrop.R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCoin;
      AppCompatImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.tvCoin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tvHour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tvMinute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.view1;
      AppCompatImageView view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The root is cast to
      // ConstraintLayout, which throws ClassCastException for any other root type.
      return new FmSpecialOffer1Binding((ConstraintLayout) rootView, btnRecharge, content, image,
          ivClose, ivCoin, tvCoin, tvHour, tvMinute, tvOriginalPrice, tvPrice, tvSecond, view1);
    }
    // Turns the failing id into its resource name so the thrown message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
