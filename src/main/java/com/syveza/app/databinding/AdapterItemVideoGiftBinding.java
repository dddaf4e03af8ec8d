/*
 * Gives typed access to an image view and a text view in one layout rooted in a ConstraintLayout.
 * inflate builds the tree from R.layout.ce. bind resolves both children and either returns the
 * binding or throws with the name of the first missing id.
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

public final class AdapterItemVideoGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivGift;

  @NonNull
  public final TextView tvPrice;

  private AdapterItemVideoGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivGift, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemVideoGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemVideoGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ce, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here; the inflater never attaches, so the
      // view is added once.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemVideoGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If r3 is missing, break exits at once with id equal to R.id.r3, and acf is never looked
      // up.
      id = R.id.r3;
      AppCompatImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.acf;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws.
      return new AdapterItemVideoGiftBinding((ConstraintLayout) rootView, ivGift, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
