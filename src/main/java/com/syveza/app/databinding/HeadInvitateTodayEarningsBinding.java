/*
 * Wraps a layout whose root is a LinearLayout with no bound children; bind only rejects a null
 * root and casts it.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;

public final class HeadInvitateTodayEarningsBinding implements ViewBinding {
  private final LinearLayout rootView;

  private HeadInvitateTodayEarningsBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HeadInvitateTodayEarningsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HeadInvitateTodayEarningsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.g4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated layout's own root, because inflate was told not to attach and
    // therefore returns that root rather than the parent.
    return bind(root);
  }

  public static HeadInvitateTodayEarningsBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new HeadInvitateTodayEarningsBinding((LinearLayout) rootView);
  }
}
