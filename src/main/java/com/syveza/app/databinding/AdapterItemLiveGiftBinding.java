/*
 * Wraps the gift item layout R.layout.bw, whose root is a ConstraintLayout, and gives typed access
 * to a gift image, a coin icon and three text views. Both inflate overloads pass the root to bind,
 * which checks the five children in order by id. bind calls the private constructor only when all
 * five are present, so a binding never holds a null view.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

public final class AdapterItemLiveGiftBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView image;

  public final AppCompatImageView ivCoin;

  public final TextView tvCoin;

  public final TextView tvLucky;

  public final TextView tvName;

  /**
   * Private, so bind is the only source of instances.
   */
  private AdapterItemLiveGiftBinding(ConstraintLayout rootView,
      AppCompatImageView image, AppCompatImageView ivCoin,
      TextView tvCoin, TextView tvLucky, TextView tvName) {
    this.rootView = rootView;
    this.image = image;
    this.ivCoin = ivCoin;
    this.tvCoin = tvCoin;
    this.tvLucky = tvLucky;
    this.tvName = tvName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AdapterItemLiveGiftBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterItemLiveGiftBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false, so the inflater only uses parent to build LayoutParams, and
    // addView attaches. Passing true requires a parent that is not null.
    View root = inflater.inflate(R.layout.bw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterItemLiveGiftBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if image and ivCoin are found but R.id.a9z is missing, id ends as R.id.a9z. The
    // exception names it, and tvLucky and tvName are never searched.
    missingId: {
      id = R.id.oh;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.qp;
      AppCompatImageView ivCoin = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.a9z;
      TextView tvCoin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.abf;
      TextView tvLucky = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLucky == null) {
        break missingId;
      }

      id = R.id.ac3;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws a ClassCastException unless the top view of the layout is a
      // ConstraintLayout.
      return new AdapterItemLiveGiftBinding((ConstraintLayout) rootView, image, ivCoin, tvCoin,
          tvLucky, tvName);
    }
    // getResourceName turns the id left by the break into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
