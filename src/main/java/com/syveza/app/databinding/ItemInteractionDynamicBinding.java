package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;
import app.alsavik.tr.R.ViewIds;

import com.base.common.view.CircleImageView;
import com.base.common.view.RoundRelativeLayout;

import r3.aasdds_2;
import r3.zxcxcac_2;

/**
 * Holds the views of one interaction row with a picture. All public fields are non-null after bind
 * returns.
 */
public final class ItemInteractionDynamicBinding implements aasdds_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final ImageView ivDynamicPicture;

  @NonNull
  public final RoundRelativeLayout rllThread;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ItemInteractionDynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civAvatar, @NonNull ImageView ivDynamicPicture,
      @NonNull RoundRelativeLayout rllThread, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.ivDynamicPicture = ivDynamicPicture;
    this.rllThread = rllThread;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInteractionDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractionDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the row's root, not parent, is what gets bound. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.gv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractionDynamicBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the error names the first view that was not found.
    int id;
    missingId: {
      id = ViewIds.gl;
      CircleImageView civAvatar = (CircleImageView) zxcxcac_2.aasdds(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = ViewIds.qv;
      ImageView ivDynamicPicture = (ImageView) zxcxcac_2.aasdds(rootView, id);
      if (ivDynamicPicture == null) {
        break missingId;
      }

      id = ViewIds.a2s;
      RoundRelativeLayout rllThread = (RoundRelativeLayout) zxcxcac_2.aasdds(rootView, id);
      if (rllThread == null) {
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // child lookup has passed.
      return new ItemInteractionDynamicBinding((ConstraintLayout) rootView, civAvatar,
          ivDynamicPicture, rllThread, tvName, tvTime);
    }
    // Only reached when a lookup returned null. The resource name of id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
