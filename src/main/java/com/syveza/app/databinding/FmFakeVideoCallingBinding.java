/*
 * Wraps the view tree inflated from R.layout.fa and holds typed references to its ConstraintLayout
 * root and twenty child views. Either inflate overload ends in the three-argument one, which
 * inflates the layout, attaches it to the parent if asked, and hands the root to bind. bind looks
 * up each child by id in a fixed order and then either builds the binding through the private
 * constructor or throws, naming the first id it could not find. Every field is final and set once,
 * so a binding stays tied to the one view tree it was built from.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.syveza.view.AutoFadeViewGroup;
import app.alsavik.tr.R;

import com.base.common.view.CircleImageView;
import com.wang.avi.AVLoadingIndicatorView;

public final class FmFakeVideoCallingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the incoming view to ConstraintLayout, so this
   * layout's root must be that type.
   */
  private final ConstraintLayout rootView;

  public final FrameLayout btnCamera;

  public final FrameLayout btnChat;

  public final FrameLayout btnStop;

  public final ConstraintLayout clTime;

  public final FrameLayout flPay;

  public final AppCompatImageView ivAvatar;

  public final CircleImageView ivAvatarBorder;

  public final AppCompatImageView ivCamera;

  public final AppCompatImageView ivRegion;

  public final AppCompatImageView ivVipAnim;

  public final AVLoadingIndicatorView loading;

  public final AutoFadeViewGroup msgContainer;

  public final RecyclerView msgRecyclerView;

  public final PlayerView playerView;

  public final TextView tvLabel;

  public final TextView tvNickName;

  public final TextureView tvPlayView;

  public final TextView tvTime;

  public final TextView tvTip;

  public final ConstraintLayout videoPopup;

  /**
   * Private, so only bind creates instances, and bind reaches this call only after every lookup
   * returned non-null; no field of a built binding is null.
   */
  private FmFakeVideoCallingBinding(ConstraintLayout rootView,
      FrameLayout btnCamera, FrameLayout btnChat, FrameLayout btnStop,
      ConstraintLayout clTime, FrameLayout flPay,
      AppCompatImageView ivAvatar, CircleImageView ivAvatarBorder,
      AppCompatImageView ivCamera, AppCompatImageView ivRegion,
      AppCompatImageView ivVipAnim, AVLoadingIndicatorView loading,
      AutoFadeViewGroup msgContainer, RecyclerView msgRecyclerView,
      PlayerView playerView, TextView tvLabel, TextView tvNickName,
      TextureView tvPlayView, TextView tvTime, TextView tvTip,
      ConstraintLayout videoPopup) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnChat = btnChat;
    this.btnStop = btnStop;
    this.clTime = clTime;
    this.flPay = flPay;
    this.ivAvatar = ivAvatar;
    this.ivAvatarBorder = ivAvatarBorder;
    this.ivCamera = ivCamera;
    this.ivRegion = ivRegion;
    this.ivVipAnim = ivVipAnim;
    this.loading = loading;
    this.msgContainer = msgContainer;
    this.msgRecyclerView = msgRecyclerView;
    this.playerView = playerView;
    this.tvLabel = tvLabel;
    this.tvNickName = tvNickName;
    this.tvPlayView = tvPlayView;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
    this.videoPopup = videoPopup;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FmFakeVideoCallingBinding inflate(LayoutInflater inflater) {
    // A null parent means LayoutInflater has no parent to build LayoutParams from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  public static FmFakeVideoCallingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflating with true would return the parent
    // instead of the inflated root, and bind needs the root.
    View root = inflater.inflate(R.layout.fa, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FmFakeVideoCallingBinding bind(View rootView) {
    // Assigned before every lookup so that, after a break, it still holds the id of the view that
    // was not found.
    int id;
    // Any failed lookup breaks out of this block to the error path; falling through to the return
    // means all twenty lookups succeeded.
    missingId: {
      id = R.id.ff;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view of another type under this id throws ClassCastException here rather than being
      // reported as missing.
      FrameLayout btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.e9;
      FrameLayout btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      FrameLayout btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.hl;
      ConstraintLayout clTime = ViewBindings.findChildViewById(rootView, id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.mt;
      FrameLayout flPay = ViewBindings.findChildViewById(rootView, id);
      if (flPay == null) {
        break missingId;
      }

      id = R.id.q4;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.q9;
      CircleImageView ivAvatarBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBorder == null) {
        break missingId;
      }

      id = R.id.tm;
      AppCompatImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.se;
      AppCompatImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.td;
      AppCompatImageView ivVipAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivVipAnim == null) {
        break missingId;
      }

      id = R.id.w1;
      AVLoadingIndicatorView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.xt;
      AutoFadeViewGroup msgContainer = ViewBindings.findChildViewById(rootView, id);
      if (msgContainer == null) {
        break missingId;
      }

      id = R.id.xu;
      RecyclerView msgRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (msgRecyclerView == null) {
        break missingId;
      }

      id = R.id.a0l;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.ab2;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.ac4;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.acc;
      TextureView tvPlayView = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayView == null) {
        break missingId;
      }

      id = R.id.adp;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.adq;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.auj;
      ConstraintLayout videoPopup = ViewBindings.findChildViewById(rootView, id);
      if (videoPopup == null) {
        break missingId;
      }

      // The lookups run in this fixed order, so if both btn_stop and tvTip were absent, only
      // btn_stop would be named in the exception.
      return new FmFakeVideoCallingBinding((ConstraintLayout) rootView, btnCamera, btnChat,
          btnStop, clTime, flPay, ivAvatar, ivAvatarBorder, ivCamera, ivRegion, ivVipAnim, loading,
          msgContainer, msgRecyclerView, playerView, tvLabel, tvNickName, tvPlayView, tvTime, tvTip,
          videoPopup);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message; e.g.
    // a missing btn_stop view gives a name ending in id/btn_stop.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
