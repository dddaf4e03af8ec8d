/*
 * Wraps layout R.layout.lq, whose single required child is a ViewPager2, behind final references.
 * inflate builds the tree and forwards its root to bind. bind finds the pager under that root and
 * throws a NullPointerException naming the pager's id if it is absent.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.alsavik.tr.R;

public final class UiPrivatePictureContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 vpPrivatePicture;

  private UiPrivatePictureContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 vpPrivatePicture) {
    this.rootView = rootView;
    this.vpPrivatePicture = vpPrivatePicture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPrivatePictureContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPrivatePictureContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the root is added with addView after
    // inflation rather than by the inflater.
    View root = inflater.inflate(R.layout.lq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPrivatePictureContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id set to that view's id.
    int id;
    // With only one lookup, the only id that can reach the throw below is R.id.avy.
    missingId: {
      id = R.id.avy;
      ViewPager2 vpPrivatePicture = ViewBindings.findChildViewById(rootView, id);
      if (vpPrivatePicture == null) {
        break missingId;
      }

      // Casting the root means the layout's top element must be a ConstraintLayout, or
      // ClassCastException is thrown.
      return new UiPrivatePictureContainerBinding((ConstraintLayout) rootView, vpPrivatePicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
