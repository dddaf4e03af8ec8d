/*
 * Holds typed references to the views of one inflated list item: a CircleImageView, an ImageView,
 * a RoundRelativeLayout and two TextViews under a ConstraintLayout root. inflate builds the tree
 * from its layout resource and passes the root to bind. bind looks up the five required children
 * in order and constructs the binding only when none is missing; otherwise it throws
 * NullPointerException naming the missing id.
 */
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

import com.base.common.view.CircleImageView;
import com.base.common.view.RoundRelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemInteractionDynamicBinding implements ViewBinding {
  /**
   * Private root, the same view bind received, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All five public view fields are final and non-null, since bind constructs the binding only
   * after each lookup returned a view.
   */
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

  /**
   * With attachToParent true, parent must be non-null. Inflation itself never attaches, so bind
   * receives the item root rather than the parent.
   */
  @NonNull
  public static ItemInteractionDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractionDynamicBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null breaks out with id still set to that lookup, so
    // the thrown message names exactly that view.
    missingId: {
      id = R.id.gl;
      CircleImageView civAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.qv;
      ImageView ivDynamicPicture = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDynamicPicture == null) {
        break missingId;
      }

      id = R.id.a2s;
      RoundRelativeLayout rllThread = (RoundRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rllThread == null) {
        break missingId;
      }

      id = R.id.ac3;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.adp;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemInteractionDynamicBinding((ConstraintLayout) rootView, civAvatar,
          ivDynamicPicture, rllThread, tvName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
