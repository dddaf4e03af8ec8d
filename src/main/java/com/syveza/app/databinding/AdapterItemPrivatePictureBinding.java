/*
 * Gives typed access to a locked container, an unlocked container and two image views in one
 * layout rooted in a FrameLayout. inflate builds the tree from R.layout.ca. bind resolves all four
 * children by id and returns the binding only when every one is present.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

public final class AdapterItemPrivatePictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clLocked;

  @NonNull
  public final ConstraintLayout clUnlocked;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivLock;

  private AdapterItemPrivatePictureBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clLocked, @NonNull ConstraintLayout clUnlocked,
      @NonNull ImageView imageView, @NonNull ImageView ivLock) {
    this.rootView = rootView;
    this.clLocked = clLocked;
    this.clUnlocked = clUnlocked;
    this.imageView = imageView;
    this.ivLock = ivLock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemPrivatePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemPrivatePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ca, parent, false);
    // parent must be non-null when attachToParent is true; the inflater itself never attaches, so
    // the view is added once here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemPrivatePictureBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups run in a fixed order: if hb and hm resolve but oo does not, break exits with id
    // equal to R.id.oo, and the rs lookup never runs.
    missingId: {
      id = R.id.hb;
      ConstraintLayout clLocked = ViewBindings.findChildViewById(rootView, id);
      if (clLocked == null) {
        break missingId;
      }

      id = R.id.hm;
      ConstraintLayout clUnlocked = ViewBindings.findChildViewById(rootView, id);
      if (clUnlocked == null) {
        break missingId;
      }

      id = R.id.oo;
      // The generic lookup result is cast to ImageView on assignment, so a view of another type
      // under this id throws ClassCastException.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.rs;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      return new AdapterItemPrivatePictureBinding((FrameLayout) rootView, clLocked, clUnlocked,
          imageView, ivLock);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
