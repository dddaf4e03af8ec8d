/*
 * Binds a layout whose root container carries a RecyclerView and two text views, exposing the root
 * both through getRoot and as clPrivatePicture. The inflate overloads build the tree and pass its
 * root to bind; bind can also be called on an existing view. Lookups run in a fixed order and the
 * first missing id ends the call with a NullPointerException naming it.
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

public final class LayoutPersonalInfoPrivatePictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns both from the one root view.
   */
  @NonNull
  public final ConstraintLayout clPrivatePicture;

  @NonNull
  public final RecyclerView rvPrivatePicture;

  @NonNull
  public final TextView tvPrivatePicture;

  @NonNull
  public final TextView tvPrivatePictureMore;

  private LayoutPersonalInfoPrivatePictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPrivatePicture, @NonNull RecyclerView rvPrivatePicture,
      @NonNull TextView tvPrivatePicture, @NonNull TextView tvPrivatePictureMore) {
    this.rootView = rootView;
    this.clPrivatePicture = clPrivatePicture;
    this.rvPrivatePicture = rvPrivatePicture;
    this.tvPrivatePicture = tvPrivatePicture;
    this.tvPrivatePictureMore = tvPrivatePictureMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonalInfoPrivatePictureBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left without a parent and without parent-derived layout parameters until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonalInfoPrivatePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.ho, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonalInfoPrivatePictureBinding bind(@NonNull View rootView) {
    // The root itself is the clPrivatePicture container; the rest are required children.
    ConstraintLayout clPrivatePicture = (ConstraintLayout) rootView;

    // The cast above runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before a missing child could be reported.
    int id;
    missingId: {
      id = R.id.a3d;
      RecyclerView rvPrivatePicture = ViewBindings.findChildViewById(rootView, id);
      if (rvPrivatePicture == null) {
        break missingId;
      }

      id = R.id.ach;
      TextView tvPrivatePicture = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivatePicture == null) {
        break missingId;
      }

      // If both text views are missing, the message names R.id.ach only, since the search stops at
      // the first failure.
      id = R.id.aci;
      TextView tvPrivatePictureMore = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivatePictureMore == null) {
        break missingId;
      }

      // Both root arguments are the same view, cast twice.
      return new LayoutPersonalInfoPrivatePictureBinding((ConstraintLayout) rootView,
          clPrivatePicture, rvPrivatePicture, tvPrivatePicture, tvPrivatePictureMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
