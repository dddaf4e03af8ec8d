/*
 * Binds layout R.layout.du, a ConstraintLayout holding two TextView buttons, a title TextView and
 * a tips TextView, all four required. bind walks the ids R.id.eb, R.id.ec, R.id.a_l and R.id.ads
 * in that order and stops at the first one not found. So inflate either returns a fully populated
 * binding or throws before any instance exists.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogDisturbModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDisturbFalse;

  @NonNull
  public final TextView btnDisturbTrue;

  @NonNull
  public final TextView tvDisturbTitle;

  @NonNull
  public final TextView tvTips;

  private DialogDisturbModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDisturbFalse, @NonNull TextView btnDisturbTrue,
      @NonNull TextView tvDisturbTitle, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnDisturbFalse = btnDisturbFalse;
    this.btnDisturbTrue = btnDisturbTrue;
    this.tvDisturbTitle = tvDisturbTitle;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDisturbModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDisturbModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the new layout root, which bind
    // needs. Attaching through addView afterwards gives the same end result as letting the
    // inflater attach. parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.du, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDisturbModeBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.eb;
      TextView btnDisturbFalse = ViewBindings.findChildViewById(rootView, id);
      if (btnDisturbFalse == null) {
        break missingId;
      }

      id = R.id.ec;
      TextView btnDisturbTrue = ViewBindings.findChildViewById(rootView, id);
      if (btnDisturbTrue == null) {
        break missingId;
      }

      id = R.id.a_l;
      TextView tvDisturbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDisturbTitle == null) {
        break missingId;
      }

      id = R.id.ads;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new DialogDisturbModeBinding((ConstraintLayout) rootView, btnDisturbFalse,
          btnDisturbTrue, tvDisturbTitle, tvTips);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message names the
    // first missing view rather than printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
