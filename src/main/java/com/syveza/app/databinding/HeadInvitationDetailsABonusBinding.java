/*
 * Wraps a LinearLayout-rooted layout that exposes no child views, only its root through getRoot().
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;

public final class HeadInvitationDetailsABonusBinding implements ViewBinding {
  private final LinearLayout rootView;

  private HeadInvitationDetailsABonusBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HeadInvitationDetailsABonusBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * getRoot() returns the same root whether or not it was attached; when attachToParent is true,
   * parent must be non-null.
   */
  public static HeadInvitationDetailsABonusBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.g5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeadInvitationDetailsABonusBinding bind(View rootView) {
    // Without this check a null root would pass the cast and be stored, and would fail only later
    // when used.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HeadInvitationDetailsABonusBinding((LinearLayout) rootView);
  }
}
