/*
 * Binds layout R.layout.dx, a ConstraintLayout holding a RecyclerView and a cancel TextView, both
 * required. inflate produces the view tree and hands it to bind. bind checks R.id.a3a before
 * R.id.a9s and is the only place the private constructor runs.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogImMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding sets no adapter or layout manager on this list; those must be attached by whoever
   * uses the binding.
   */
  @NonNull
  public final RecyclerView rvMoreDialog;

  @NonNull
  public final TextView tvCancel;

  private DialogImMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMoreDialog, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rvMoreDialog = rvMoreDialog;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    View root = inflater.inflate(R.layout.dx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImMoreBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.a3a;
      RecyclerView rvMoreDialog = ViewBindings.findChildViewById(rootView, id);
      if (rvMoreDialog == null) {
        break missingId;
      }

      id = R.id.a9s;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      // If both children are missing, the error names R.id.a3a, because the first failed lookup
      // breaks out before the second is tried.
      if (tvCancel == null) {
        break missingId;
      }

      return new DialogImMoreBinding((ConstraintLayout) rootView, rvMoreDialog, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
