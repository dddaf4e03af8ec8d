/*
 * Binds a layout whose ConstraintLayout root is itself the only bound view, reached both through
 * getRoot and through indicatorDecor. bind does no child lookups, so it has no missing-view case.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.alsavik.tr.R;

public final class LayoutIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout indicatorDecor;

  private LayoutIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout indicatorDecor) {
    this.rootView = rootView;
    this.indicatorDecor = indicatorDecor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndicatorBinding bind(@NonNull View rootView) {
    // The explicit check is needed because casting null succeeds in Java. Without it, a null
    // rootView would yield a holder with null fields instead of failing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // indicatorDecor is the root itself, so both fields refer to the same object.
    ConstraintLayout indicatorDecor = (ConstraintLayout) rootView;

    return new LayoutIndicatorBinding((ConstraintLayout) rootView, indicatorDecor);
  }
}
