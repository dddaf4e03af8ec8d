/*
 * Wraps a FrameLayout root whose one bound child is an included sub-layout. bind finds the include
 * by ID and builds a nested IncludeGiftLayoutBinding from it. Callers reach the included views
 * through icGift.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogNewGiftBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root is a FrameLayout, and the cast in bind enforces it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IncludeGiftLayoutBinding icGift;

  private DialogNewGiftBinding(@NonNull FrameLayout rootView,
      @NonNull IncludeGiftLayoutBinding icGift) {
    this.rootView = rootView;
    this.icGift = icGift;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.e4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewGiftBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.o_;
      // Looked up as a plain View; only this include's own root ID is checked here before it is
      // passed on.
      View icGift = ViewBindings.findChildViewById(rootView, id);
      if (icGift == null) {
        break missingId;
      }
      // Nothing here catches exceptions from the nested bind, so a failure inside it leaves this
      // method unchanged.
      IncludeGiftLayoutBinding binding_icGift = IncludeGiftLayoutBinding.bind(icGift);

      // Throws ClassCastException if the root is not a FrameLayout.
      return new DialogNewGiftBinding((FrameLayout) rootView, binding_icGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
