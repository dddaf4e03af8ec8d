/*
 * Holds typed references to a layout with a ConstraintLayout root, a RecyclerView and a TextView.
 * The inflate overloads build the tree and pass its root to bind, which looks up the RecyclerView
 * first and the TextView second. A holder is returned only once both are found.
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

public final class LayoutPersonalInfoAvatarFrameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView avatarFrameRecyclerView;

  @NonNull
  public final TextView tvAvatarFrameTitle;

  private LayoutPersonalInfoAvatarFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView avatarFrameRecyclerView, @NonNull TextView tvAvatarFrameTitle) {
    this.rootView = rootView;
    this.avatarFrameRecyclerView = avatarFrameRecyclerView;
    this.tvAvatarFrameTitle = tvAvatarFrameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonalInfoAvatarFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonalInfoAvatarFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only provides layout params. Attaching happens below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonalInfoAvatarFrameBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.cw;
      // A view with this id that is not a RecyclerView fails the cast at this assignment with
      // ClassCastException, not with the missing-view exception.
      RecyclerView avatarFrameRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrameRecyclerView == null) {
        break missingId;
      }

      id = R.id.a9g;
      TextView tvAvatarFrameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarFrameTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutPersonalInfoAvatarFrameBinding((ConstraintLayout) rootView,
          avatarFrameRecyclerView, tvAvatarFrameTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
