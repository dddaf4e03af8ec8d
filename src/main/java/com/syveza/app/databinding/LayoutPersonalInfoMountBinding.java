/*
 * Gives typed access to a layout holding one RecyclerView and one title text view. Callers either
 * inflate the layout through an inflate overload, which hands the new root to bind, or call bind
 * on a view they already have. bind looks up both children and stops with a NullPointerException
 * naming the first missing id, so neither field is ever null.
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

public final class LayoutPersonalInfoMountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mountRecyclerView;

  @NonNull
  public final TextView tvMountTitle;

  private LayoutPersonalInfoMountBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mountRecyclerView, @NonNull TextView tvMountTitle) {
    this.rootView = rootView;
    this.mountRecyclerView = mountRecyclerView;
    this.tvMountTitle = tvMountTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonalInfoMountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonalInfoMountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout parameters; a true
    // attachToParent then adds the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.hn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonalInfoMountBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // Breaking out skips the return below and leaves id set to the failed lookup, so a missing
    // title reports R.id.ac2 and a missing list reports R.id.xs.
    missingId: {
      id = R.id.xs;
      RecyclerView mountRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mountRecyclerView == null) {
        break missingId;
      }

      id = R.id.ac2;
      TextView tvMountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMountTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // even when both children exist.
      return new LayoutPersonalInfoMountBinding((ConstraintLayout) rootView, mountRecyclerView,
          tvMountTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
