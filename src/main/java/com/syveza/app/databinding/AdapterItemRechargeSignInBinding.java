/*
 * Gives typed access to a container, two image views and two text views in one layout rooted in a
 * ConstraintLayout. inflate builds the tree from app.alsavik.tr.R.layout.cb. bind resolves the
 * five children in order and throws with the name of the first missing id.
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

import com.yalantis.ucrop.R;

public final class AdapterItemRechargeSignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvDay;

  private AdapterItemRechargeSignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull AppCompatImageView image,
      @NonNull AppCompatImageView ivCheck, @NonNull TextView tvCoin, @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.content = content;
    this.image = image;
    this.ivCheck = ivCheck;
    this.tvCoin = tvCoin;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemRechargeSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add getRoot to a parent
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemRechargeSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(app.alsavik.tr.R.layout.cb, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemRechargeSignInBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content is resolved through the com.yalantis.ucrop.R class imported above, while every
      // later id is qualified with app.alsavik.tr.R.
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = app.alsavik.tr.R.id.oh;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = app.alsavik.tr.R.id.ql;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      // Each lookup overwrites id before it runs, so if image and ivCheck are found but a9z is
      // missing, the message reports a9z and not an earlier id.
      id = app.alsavik.tr.R.id.a9z;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = app.alsavik.tr.R.id.a_b;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new AdapterItemRechargeSignInBinding((ConstraintLayout) rootView, content, image,
          ivCheck, tvCoin, tvDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
