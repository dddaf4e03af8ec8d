/*
 * Binds layout R.layout.lp and exposes two ConstraintLayout containers, two ImageViews, a
 * PhotoView and two TextViews as final fields. Callers can either inflate, which builds the tree
 * and forwards the root to bind, or call bind on a tree they already hold. bind resolves the seven
 * children in declaration order and builds the instance only when every one is present. Otherwise
 * it throws a NullPointerException naming the first absent id.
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

import com.luck.picture.lib.photoview.PhotoView;

public final class UiPrivatePictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBeLocked;

  @NonNull
  public final ConstraintLayout clUnlocked;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLock;

  /**
   * Typed as the picture library's PhotoView, so the element under R.id.a1c must be that class or
   * a subclass for bind's cast to succeed.
   */
  @NonNull
  public final PhotoView pvPrivatePicture;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvCoin;

  private UiPrivatePictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBeLocked, @NonNull ConstraintLayout clUnlocked,
      @NonNull ImageView ivCover, @NonNull ImageView ivLock, @NonNull PhotoView pvPrivatePicture,
      @NonNull TextView tv1, @NonNull TextView tvCoin) {
    this.rootView = rootView;
    this.clBeLocked = clBeLocked;
    this.clUnlocked = clUnlocked;
    this.ivCover = ivCover;
    this.ivLock = ivLock;
    this.pvPrivatePicture = pvPrivatePicture;
    this.tv1 = tv1;
    this.tvCoin = tvCoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPrivatePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPrivatePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but not attached, so a true
    // attachToParent adds it exactly once below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.lp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPrivatePictureBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id set to that view's id.
    int id;
    // id always holds the last id tried; e.g. if only tvCoin's view is absent, the six earlier
    // lookups succeed and the message names R.id.a9z.
    missingId: {
      id = R.id.gz;
      ConstraintLayout clBeLocked = ViewBindings.findChildViewById(rootView, id);
      if (clBeLocked == null) {
        break missingId;
      }

      id = R.id.hm;
      ConstraintLayout clUnlocked = ViewBindings.findChildViewById(rootView, id);
      if (clUnlocked == null) {
        break missingId;
      }

      id = R.id.qs;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.rs;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.a1c;
      PhotoView pvPrivatePicture = ViewBindings.findChildViewById(rootView, id);
      if (pvPrivatePicture == null) {
        break missingId;
      }

      id = R.id.a9_;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.a9z;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the root must be a ConstraintLayout
      // or this cast throws ClassCastException.
      return new UiPrivatePictureBinding((ConstraintLayout) rootView, clBeLocked, clUnlocked,
          ivCover, ivLock, pvPrivatePicture, tv1, tvCoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
