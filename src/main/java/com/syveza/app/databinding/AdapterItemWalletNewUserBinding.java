/*
 * Gives typed access to one item layout holding an inner ConstraintLayout, two image views and two
 * text views below a ConstraintLayout root. inflate builds the view tree and hands it to bind, and
 * bind can also be called on an already inflated view. bind looks the five children up by id in
 * constructor order and either returns a holder with every field set or throws a
 * NullPointerException carrying the missing id's name.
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

public final class AdapterItemWalletNewUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvPrice;

  private AdapterItemWalletNewUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView image, @NonNull TextView tvCoin, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.content = content;
    this.icon = icon;
    this.image = image;
    this.tvCoin = tvCoin;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemWalletNewUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemWalletNewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while still using parent for layout parameters. With
    // attachToParent true, parent must not be null because addView is called on it.
    View root = inflater.inflate(app.alsavik.tr.R.layout.cn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemWalletNewUserBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run content, icon, image, tvCoin, tvPrice. If image is missing, id is R.id.oh when
    // the block is left, so the message names it and the text views are never searched.
    missingId: {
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

      id = app.alsavik.tr.R.id.oh;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = app.alsavik.tr.R.id.a9z;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = app.alsavik.tr.R.id.acf;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The constructor receives the root cast to ConstraintLayout, so a root of another layout
      // type fails here.
      return new AdapterItemWalletNewUserBinding((ConstraintLayout) rootView, content, icon, image,
          tvCoin, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
