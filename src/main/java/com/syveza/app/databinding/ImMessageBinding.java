/*
 * Binds the ConstraintLayout root of a view tree with an avatar, a CircleImageView, an ImageView
 * and four TextViews, all required. bind looks the children up in a fixed order and throws a
 * NullPointerException naming the first id it cannot find; the root itself also fills the
 * llMessageBg field. inflate only creates the tree, optionally attaches it, and defers to bind.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;

import com.base.common.view.CircleImageView;
import com.syveza.app.mvp.view.HeadRadiuImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImMessageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final HeadRadiuImageView civAvatar;

  public final CircleImageView civMessageRegion;

  public final ImageView ivMessagePlus;

  /**
   * Not a child: it is the same object as rootView and getRoot(), so changes made through it apply
   * to the whole root.
   */
  public final ConstraintLayout llMessageBg;

  public final TextView tvContent;

  public final TextView tvNickName;

  public final TextView tvTime;

  public final TextView tvUnreadNum;

  private ImMessageBinding(ConstraintLayout rootView,
      HeadRadiuImageView civAvatar, CircleImageView civMessageRegion,
      ImageView ivMessagePlus, ConstraintLayout llMessageBg,
      TextView tvContent, TextView tvNickName, TextView tvTime,
      TextView tvUnreadNum) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.civMessageRegion = civMessageRegion;
    this.ivMessagePlus = ivMessagePlus;
    this.llMessageBg = llMessageBg;
    this.tvContent = tvContent;
    this.tvNickName = tvNickName;
    this.tvTime = tvTime;
    this.tvUnreadNum = tvUnreadNum;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImMessageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return this layout's root rather than
    // parent, which is what bind expects to cast.
    View root = inflater.inflate(R.layout.g8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImMessageBinding bind(View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Every lookup sets id first, so a break always reports the most recent id tried; e.g. if the
    // first five lookups succeed and the sixth returns null, id is R.id.adp when the block is
    // left.
    missingId: {
      id = R.id.gl;
      HeadRadiuImageView civAvatar = (HeadRadiuImageView) ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.gt;
      CircleImageView civMessageRegion = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (civMessageRegion == null) {
        break missingId;
      }

      id = R.id.ry;
      ImageView ivMessagePlus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMessagePlus == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so id is unchanged and this step can never break out;
      // a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout llMessageBg = (ConstraintLayout) rootView;

      id = R.id.a_3;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.ac4;
      TextView tvNickName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.adp;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.ae4;
      TextView tvUnreadNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadNum == null) {
        break missingId;
      }

      return new ImMessageBinding((ConstraintLayout) rootView, civAvatar, civMessageRegion,
          ivMessagePlus, llMessageBg, tvContent, tvNickName, tvTime, tvUnreadNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
