/*
 * Binds a ConstraintLayout-rooted layout to an ImageView, a plain View and an EditText, published
 * as final fields for callers that read or change them. inflate builds the tree, optionally
 * attaches it to the parent, and delegates to bind. bind checks the three children in field order
 * and throws a NullPointerException naming the first absent id.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

public final class ClearLayoutViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEditEye;

  @NonNull
  public final View vLine;

  @NonNull
  public final EditText viewEditShow;

  /**
   * Private: instances come only from bind, after every child has been found.
   */
  private ClearLayoutViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEditEye, @NonNull View vLine, @NonNull EditText viewEditShow) {
    this.rootView = rootView;
    this.ivEditEye = ivEditEye;
    this.vLine = vLine;
    this.viewEditShow = viewEditShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClearLayoutViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClearLayoutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent null, as in the one-argument overload, the root gets no layout params from a
    // parent and is returned unattached.
    View root = inflater.inflate(R.layout.cu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClearLayoutViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.tt;
      ImageView ivEditEye = ViewBindings.findChildViewById(rootView, R.id.tt);
      if (ivEditEye == null) {
        break missingId;
      }

      id = R.id.aua;
      // Declared as View, so the lookup accepts whatever view type has this id.
      View vLine = ViewBindings.findChildViewById(rootView, R.id.aua);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.avc;
      EditText viewEditShow = ViewBindings.findChildViewById(rootView, R.id.avc);
      if (viewEditShow == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null, so no field of the binding is null.
      return new ClearLayoutViewBinding((ConstraintLayout) rootView, ivEditEye, vLine,
          viewEditShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
