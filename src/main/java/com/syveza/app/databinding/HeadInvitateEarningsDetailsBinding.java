/*
 * Binds a LinearLayout root together with five required children: a Button, two LinearLayouts and
 * two TextViews. bind looks them up in a fixed order and stops at the first absent one, so the
 * exception names only that first missing id. inflate simply creates the tree and delegates to
 * bind.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeadInvitateEarningsDetailsBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Public and final so callers can set listeners and text directly; it is assigned once, by the
   * constructor that bind calls.
   */
  public final Button btnInviteLookDetails;

  public final LinearLayout llInviteEndTime;

  public final LinearLayout llInviteStartTime;

  public final TextView tvInviteEndTime;

  public final TextView tvInviteStartTime;

  private HeadInvitateEarningsDetailsBinding(LinearLayout rootView,
      Button btnInviteLookDetails, LinearLayout llInviteEndTime,
      LinearLayout llInviteStartTime, TextView tvInviteEndTime,
      TextView tvInviteStartTime) {
    this.rootView = rootView;
    this.btnInviteLookDetails = btnInviteLookDetails;
    this.llInviteEndTime = llInviteEndTime;
    this.llInviteStartTime = llInviteStartTime;
    this.tvInviteEndTime = tvInviteEndTime;
    this.tvInviteStartTime = tvInviteStartTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HeadInvitateEarningsDetailsBinding inflate(LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  public static HeadInvitateEarningsDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.g3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeadInvitateEarningsDetailsBinding bind(View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each step stores the id before its lookup, so after a break id is the first id not found;
    // e.g. if the first four lookups succeed and the fifth returns null, id is R.id.ab1 and the
    // message names that resource.
    missingId: {
      id = R.id.ej;
      Button btnInviteLookDetails = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnInviteLookDetails == null) {
        break missingId;
      }

      id = R.id.vm;
      LinearLayout llInviteEndTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llInviteEndTime == null) {
        break missingId;
      }

      id = R.id.vn;
      LinearLayout llInviteStartTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llInviteStartTime == null) {
        break missingId;
      }

      id = R.id.aay;
      TextView tvInviteEndTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInviteEndTime == null) {
        break missingId;
      }

      id = R.id.ab1;
      TextView tvInviteStartTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInviteStartTime == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, so every field of the binding is
      // non-null.
      return new HeadInvitateEarningsDetailsBinding((LinearLayout) rootView, btnInviteLookDetails,
          llInviteEndTime, llInviteStartTime, tvInviteEndTime, tvInviteStartTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
