/*
 * Binds a five-view layout rooted in a LinearLayout: two AppCompat image views, two AppCompat text
 * views and a plain TextView. inflate builds the tree and hands the root to bind. bind checks the
 * five IDs in field order and builds the binding once all are found. Otherwise it throws a
 * NullPointerException with the first missing ID's resource name.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

public final class AdapterInteractionDynamicBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatImageView civAvatar;

  /**
   * Typed as AppCompatImageView; the view with this ID must be one, or the typed assignment in
   * bind throws ClassCastException.
   */
  public final AppCompatImageView rllThread;

  public final AppCompatTextView tvName;

  public final TextView tvTime;

  public final AppCompatTextView tvTips;

  private AdapterInteractionDynamicBinding(LinearLayout rootView,
      AppCompatImageView civAvatar, AppCompatImageView rllThread,
      AppCompatTextView tvName, TextView tvTime,
      AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.rllThread = rllThread;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AdapterInteractionDynamicBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterInteractionDynamicBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as this layout's root; parent, when
    // given, still sets its layout params.
    View root = inflater.inflate(R.layout.adapter_interaction_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterInteractionDynamicBinding bind(View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.civAvatar;
      AppCompatImageView civAvatar = ViewBindings.findChildViewById(rootView, R.id.civAvatar);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.rllThread;
      AppCompatImageView rllThread = ViewBindings.findChildViewById(rootView, R.id.rllThread);
      if (rllThread == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tvTime);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, R.id.tvTips);
      if (tvTips == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all five lookups succeed, so a root of another
      // type fails with ClassCastException rather than with the missing-view message.
      return new AdapterInteractionDynamicBinding((LinearLayout) rootView, civAvatar, rllThread,
          tvName, tvTime, tvTips);
    }
    // getResourceName turns the failing id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
