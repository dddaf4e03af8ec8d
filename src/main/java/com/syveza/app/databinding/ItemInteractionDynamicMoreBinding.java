/*
 * Holds typed references to the views of one inflated list item: two CircleImageView avatars, an
 * ImageView, a RoundRelativeLayout and two TextViews. inflate builds the tree from its layout
 * resource and hands the root to bind. bind looks up the six children in a fixed order and only
 * then calls the private constructor, so every public field is non-null. A missing child ends bind
 * with a NullPointerException naming that child's resource id, and getRoot returns the
 * ConstraintLayout root.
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

public final class ItemInteractionDynamicMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found with the same id constants that the voice item binding uses for its avatars, but cast to
   * CircleImageView here. Each lookup searches only under the rootView given to bind, so the
   * shared ids do not cross layouts.
   */
  @NonNull
  public final CircleImageView civLeftAvatar;

  @NonNull
  public final CircleImageView civRightAvatar;

  @NonNull
  public final ImageView ivDynamicPicture;

  @NonNull
  public final RoundRelativeLayout rllThread;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ItemInteractionDynamicMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civLeftAvatar, @NonNull CircleImageView civRightAvatar,
      @NonNull ImageView ivDynamicPicture, @NonNull RoundRelativeLayout rllThread,
      @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.civLeftAvatar = civLeftAvatar;
    this.civRightAvatar = civRightAvatar;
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
  public static ItemInteractionDynamicMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractionDynamicMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true, the root is added explicitly, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.gw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractionDynamicMoreBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup breaks out with id holding that lookup's id. For example, if both
    // avatars are found but R.id.qv is absent, the message names R.id.qv's resource.
    missingId: {
      id = R.id.gr;
      CircleImageView civLeftAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (civLeftAvatar == null) {
        break missingId;
      }

      id = R.id.gw;
      CircleImageView civRightAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (civRightAvatar == null) {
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

      return new ItemInteractionDynamicMoreBinding((ConstraintLayout) rootView, civLeftAvatar,
          civRightAvatar, ivDynamicPicture, rllThread, tvName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
