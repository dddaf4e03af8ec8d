/*
 * Wraps an item layout whose SquareRelativeView root holds a RadiuImageView and two ImageViews, so
 * callers get typed fields instead of repeated lookups. Both inflate overloads build the view tree
 * and pass its root to bind, which can also wrap a tree inflated elsewhere. bind finds every child
 * by id before calling the private constructor, so a returned holder has all fields set.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

import com.base.common.view.RadiuImageView;
import com.syveza.app.mvp.view.SquareRelativeView;

public final class ItemReldynAlbumBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeView rootView;

  @NonNull
  public final RadiuImageView ivAlbum;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final ImageView rrlRelDynAlbum;

  private ItemReldynAlbumBinding(@NonNull SquareRelativeView rootView,
      @NonNull RadiuImageView ivAlbum, @NonNull ImageView ivVideoPlay,
      @NonNull ImageView rrlRelDynAlbum) {
    this.rootView = rootView;
    this.ivAlbum = ivAlbum;
    this.ivVideoPlay = ivVideoPlay;
    this.rrlRelDynAlbum = rrlRelDynAlbum;
  }

  @Override
  @NonNull
  public SquareRelativeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReldynAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReldynAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the parent only shapes the root's layout params.
    // Attaching is done by hand below, which throws NullPointerException if attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.h_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReldynAlbumBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.q0;
      RadiuImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.t_;
      ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.a34;
      ImageView rrlRelDynAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rrlRelDynAlbum == null) {
        break missingId;
      }

      // A root that is not a SquareRelativeView makes this cast throw ClassCastException, even
      // after all three children were found.
      return new ItemReldynAlbumBinding((SquareRelativeView) rootView, ivAlbum, ivVideoPlay,
          rrlRelDynAlbum);
    }
    // id still holds the lookup that returned null; getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
