/*
 * Binds a layout whose only exposed view is its LinearLayout root; inflate creates the tree and
 * bind wraps it after a null check.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;

public final class HeadInvitationDetailsUserBinding implements ViewBinding {
  private final LinearLayout rootView;

  private HeadInvitationDetailsUserBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HeadInvitationDetailsUserBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and the root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  public static HeadInvitationDetailsUserBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.g6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeadInvitationDetailsUserBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast succeeds only for a LinearLayout root; other view types throw ClassCastException.
    return new HeadInvitationDetailsUserBinding((LinearLayout) rootView);
  }
}
