/*
 * Collects six views of a ConstraintLayout-rooted layout from R.layout.l8: a plain View, an
 * AppCompat image view, two text views, a RecyclerView and a nested ConstraintLayout. inflate
 * builds the tree and passes it to bind. bind looks up the children one by one in declaration
 * order and builds the binding only when all six exist; otherwise it throws with the name of the
 * first missing id.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UiBuyGemsDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View emptyView;

  public final AppCompatImageView ivClose;

  public final TextView ivTips1;

  public final TextView ivTips2;

  public final RecyclerView rvRechargeV2;

  public final ConstraintLayout view1;

  /**
   * Only bind calls this, after each argument has been checked for null, so every public field is
   * non-null for the life of the binding.
   */
  private UiBuyGemsDialogBinding(ConstraintLayout rootView, View emptyView,
      AppCompatImageView ivClose, TextView ivTips1, TextView ivTips2,
      RecyclerView rvRechargeV2, ConstraintLayout view1) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ivClose = ivClose;
    this.ivTips1 = ivTips1;
    this.ivTips2 = ivTips2;
    this.rvRechargeV2 = rvRechargeV2;
    this.view1 = view1;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static UiBuyGemsDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UiBuyGemsDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.l8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UiBuyGemsDialogBinding bind(View rootView) {
    // Remembers the id of the first missing child for the error message.
    int id;
    missingId: {
      id = R.id.ka;
      // There is no cast here, so any view type under R.id.ka satisfies this lookup; only absence
      // makes bind fail.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.qo;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.sz;
      // The cast to TextView throws ClassCastException, rather than the missing-view error, if a
      // different widget type holds this id.
      TextView ivTips1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivTips1 == null) {
        break missingId;
      }

      id = R.id.t0;
      TextView ivTips2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivTips2 == null) {
        break missingId;
      }

      id = R.id.a3f;
      RecyclerView rvRechargeV2 = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRechargeV2 == null) {
        break missingId;
      }

      id = R.id.aum;
      ConstraintLayout view1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only when none of the six lookups broke out of the labeled block; the root cast is
      // the last point that can still throw.
      return new UiBuyGemsDialogBinding((ConstraintLayout) rootView, emptyView, ivClose, ivTips1,
          ivTips2, rvRechargeV2, view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
