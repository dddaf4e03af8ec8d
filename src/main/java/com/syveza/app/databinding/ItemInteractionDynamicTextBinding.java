package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;
import app.alsavik.tr.R.ViewIds;

import com.base.common.view.CircleImageView;

import r3.aasdds_2;
import r3.zxcxcac_2;

/**
 * Text-only row with a single avatar. bind guarantees that each public field is non-null.
 */
public final class ItemInteractionDynamicTextBinding implements aasdds_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final TextView tvDynamic;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ItemInteractionDynamicTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civAvatar, @NonNull TextView tvDynamic, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.tvDynamic = tvDynamic;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInteractionDynamicTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractionDynamicTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView after inflation, so the bound view is the row
    // root. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.gy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractionDynamicTextBinding bind(@NonNull View rootView) {
    // Records the id of each lookup in turn, so the failure message names the first view that is
    // not found.
    int id;
    missingId: {
      id = ViewIds.gl;
      CircleImageView civAvatar = (CircleImageView) zxcxcac_2.aasdds(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = ViewIds.a_m;
      TextView tvDynamic = (TextView) zxcxcac_2.aasdds(rootView, id);
      if (tvDynamic == null) {
        break missingId;
      }

      id = ViewIds.ac3;
      TextView tvName = (TextView) zxcxcac_2.aasdds(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ViewIds.adp;
      TextView tvTime = (TextView) zxcxcac_2.aasdds(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemInteractionDynamicTextBinding((ConstraintLayout) rootView, civAvatar,
          tvDynamic, tvName, tvTime);
    }
    // Only reached through a break out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
