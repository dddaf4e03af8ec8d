/*
 * Binds R.layout.bg, whose root is a FrameLayout, and exposes four child views, one of them the
 * ConstraintLayout rlMessagePermission. inflate builds the tree and calls bind, which resolves the
 * views in order and returns a binding only when all four exist.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterItemConversationHeader1Binding implements ViewBinding {
  /**
   * Typed as FrameLayout, so getRoot returns a FrameLayout and bind casts the given view to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnOpenNotify;

  @NonNull
  public final ConstraintLayout rlMessagePermission;

  @NonNull
  public final AppCompatImageView view1;

  @NonNull
  public final AppCompatTextView view2;

  /**
   * Each parameter type is distinct except btnOpenNotify and view2, both AppCompatTextView, so
   * those two must not be swapped in bind's call.
   */
  private AdapterItemConversationHeader1Binding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView btnOpenNotify, @NonNull ConstraintLayout rlMessagePermission,
      @NonNull AppCompatImageView view1,
      @NonNull AppCompatTextView view2) {
    this.rootView = rootView;
    this.btnOpenNotify = btnOpenNotify;
    this.rlMessagePermission = rlMessagePermission;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemConversationHeader1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemConversationHeader1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by addView below only when attachToParent is true, and that case needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemConversationHeader1Binding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Lookup order is btnOpenNotify, rlMessagePermission, view1, view2; a break leaves id at the
    // first of these that is absent.
    missingId: {
      id = R.id.f1;
      AppCompatTextView btnOpenNotify = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenNotify == null) {
        break missingId;
      }

      id = R.id.a2q;
      ConstraintLayout rlMessagePermission = ViewBindings.findChildViewById(rootView, id);
      if (rlMessagePermission == null) {
        break missingId;
      }

      id = R.id.aum;
      AppCompatImageView view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.aun;
      AppCompatTextView view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a FrameLayout.
      return new AdapterItemConversationHeader1Binding((FrameLayout) rootView, btnOpenNotify,
          rlMessagePermission, view1, view2);
    }
    // Converts the failing id to its resource name so the exception says which of the four views
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
