/*
 * Holds typed references to a layout with a ConstraintLayout root and seven children: two
 * ImageViews, four TextViews and one plain View. The inflate overloads create the tree and pass
 * its root to bind, which looks the children up by id in field order, from the portrait image to
 * the background view. A holder is built only when all seven are found; otherwise the first id
 * missing in that order is named in a NullPointerException.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

public final class LayoutPersonalInfoFamilyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFamilyPortrait;

  @NonNull
  public final ImageView ivRegion;

  @NonNull
  public final TextView tvFamily;

  @NonNull
  public final TextView tvFamilyMemberCount;

  @NonNull
  public final TextView tvFamilyName;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final View viewBg;

  private LayoutPersonalInfoFamilyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFamilyPortrait, @NonNull ImageView ivRegion, @NonNull TextView tvFamily,
      @NonNull TextView tvFamilyMemberCount, @NonNull TextView tvFamilyName,
      @NonNull TextView tvLevel, @NonNull View viewBg) {
    this.rootView = rootView;
    this.ivFamilyPortrait = ivFamilyPortrait;
    this.ivRegion = ivRegion;
    this.tvFamily = tvFamily;
    this.tvFamilyMemberCount = tvFamilyMemberCount;
    this.tvFamilyName = tvFamilyName;
    this.tvLevel = tvLevel;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonalInfoFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no attachment and no parent-generated layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonalInfoFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the parent only shapes layout params. The manual addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonalInfoFamilyBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.qx;
      // Each lookup's result is cast to its declared type at assignment. A view with the right id
      // but the wrong class therefore throws ClassCastException instead of the missing-view
      // exception.
      ImageView ivFamilyPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyPortrait == null) {
        break missingId;
      }

      id = R.id.se;
      ImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.a_r;
      TextView tvFamily = ViewBindings.findChildViewById(rootView, id);
      if (tvFamily == null) {
        break missingId;
      }

      id = R.id.a_s;
      TextView tvFamilyMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyMemberCount == null) {
        break missingId;
      }

      id = R.id.a_t;
      TextView tvFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyName == null) {
        break missingId;
      }

      id = R.id.ab7;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.auo;
      // Declared as plain View, so any view class carrying this id is accepted.
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException after all
      // seven lookups succeeded.
      return new LayoutPersonalInfoFamilyBinding((ConstraintLayout) rootView, ivFamilyPortrait,
          ivRegion, tvFamily, tvFamilyMemberCount, tvFamilyName, tvLevel, viewBg);
    }
    // getResourceName expands the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
