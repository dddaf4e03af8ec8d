/*
 * Binds a layout made of a RecyclerView and two text views to typed fields, either by inflating
 * the layout or by binding an existing root. The inflate overloads end in bind, which looks up the
 * three children in a fixed order and throws a NullPointerException for the first one it cannot
 * find. The root must be a ConstraintLayout, or bind throws ClassCastException.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

public final class LayoutPersonalInfoMomentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView albumRecyclerView;

  @NonNull
  public final TextView tvMomentsMore;

  @NonNull
  public final TextView tvMomentsTitle;

  private LayoutPersonalInfoMomentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView albumRecyclerView, @NonNull TextView tvMomentsMore,
      @NonNull TextView tvMomentsTitle) {
    this.rootView = rootView;
    this.albumRecyclerView = albumRecyclerView;
    this.tvMomentsMore = tvMomentsMore;
    this.tvMomentsTitle = tvMomentsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonalInfoMomentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonalInfoMomentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachment happens only through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonalInfoMomentsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // The lookups run in field order: if both text views are missing, the message names R.id.abw,
    // because the search stops at the first failure.
    missingId: {
      id = R.id.c3;
      RecyclerView albumRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (albumRecyclerView == null) {
        break missingId;
      }

      id = R.id.abw;
      TextView tvMomentsMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMomentsMore == null) {
        break missingId;
      }

      id = R.id.abx;
      TextView tvMomentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMomentsTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new LayoutPersonalInfoMomentsBinding((ConstraintLayout) rootView, albumRecyclerView,
          tvMomentsMore, tvMomentsTitle);
    }
    // Runs only after a break, so id is the one lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
