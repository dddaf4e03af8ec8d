/*
 * Wraps a layout whose root is itself a TextView; there are no child lookups, so bind only checks
 * for null and casts.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;

public final class HeadFateRecommBinding implements ViewBinding {
  private final TextView rootView;

  private HeadFateRecommBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static HeadFateRecommBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HeadFateRecommBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.g2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeadFateRecommBinding bind(View rootView) {
    // A cast of null succeeds in Java, so without this check a null root would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is any other view type.
    return new HeadFateRecommBinding((TextView) rootView);
  }
}
