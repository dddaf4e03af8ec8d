/*
 * Binds a popup layout with two image views and a LinearLayout under a ConstraintLayout root. The
 * inflate overloads create the tree from R.layout.jz and pass it to bind, which can also bind an
 * existing view. Lookups follow field order, and the first id not found ends the call with a
 * NullPointerException naming it.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

public final class PopupWindowGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivGame1;

  @NonNull
  public final AppCompatImageView ivGame2;

  @NonNull
  public final LinearLayout llGame2;

  private PopupWindowGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivGame1, @NonNull AppCompatImageView ivGame2,
      @NonNull LinearLayout llGame2) {
    this.rootView = rootView;
    this.ivGame1 = ivGame1;
    this.ivGame2 = ivGame2;
    this.llGame2 = llGame2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowGameBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is attached nowhere; the caller must place it, for example as popup content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters; addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.jz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowGameBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // Each break leaves id at the failed lookup; with ivGame2 missing, the message names R.id.r2,
    // and llGame2 is not searched.
    missingId: {
      id = R.id.r1;
      AppCompatImageView ivGame1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGame1 == null) {
        break missingId;
      }

      id = R.id.r2;
      AppCompatImageView ivGame2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGame2 == null) {
        break missingId;
      }

      id = R.id.v8;
      LinearLayout llGame2 = ViewBindings.findChildViewById(rootView, id);
      if (llGame2 == null) {
        break missingId;
      }

      // Reached only when all three children were found; the root cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new PopupWindowGameBinding((ConstraintLayout) rootView, ivGame1, ivGame2, llGame2);
    }
    // Runs only after a break, so id is the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
