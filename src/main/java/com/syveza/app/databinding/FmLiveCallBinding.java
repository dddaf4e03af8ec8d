/*
 * Builds the view tree of R.layout.fm_live_call and resolves its sixteen child views by id. Both
 * inflate overloads end in bind, which can also take a tree inflated elsewhere. The found views go
 * into public final fields, so callers reach them without further lookups, and getRoot returns the
 * top ConstraintLayout. The constructor is private and only bind calls it, after checking each
 * child for null, so every child field of a returned binding is non-null. A tree lacking any of
 * the views ends in a NullPointerException instead of a partly filled binding.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import app.alsavik.tr.R;

import com.base.common.view.CircleImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FmLiveCallBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; typed as ConstraintLayout because bind casts the
   * root to that class before constructing.
   */
  private final ConstraintLayout rootView;

  public final FrameLayout btnCall;

  public final SVGAImageView btnCallSvga;

  public final FrameLayout btnRefuse;

  public final CardView cardplay;

  public final ConstraintLayout clContent;

  public final AppCompatImageView ivAccept;

  public final AppCompatImageView ivAvatar;

  public final CircleImageView ivAvatarBorder;

  public final AppCompatImageView ivCover;

  public final AppCompatImageView ivRegion;

  public final AVLoadingIndicatorView loadview;

  public final PlayerView playerView;

  public final TextView tvLive;

  public final TextView tvNickname;

  public final TextView tvText;

  public final AppCompatImageView videoCover;

  /**
   * Only bind calls this, so the argument order must match the call at the end of bind. Five
   * parameters are AppCompatImageView and three are TextView, so two of them swapped would still
   * compile but bind the wrong views.
   */
  private FmLiveCallBinding(ConstraintLayout rootView, FrameLayout btnCall,
      SVGAImageView btnCallSvga, FrameLayout btnRefuse,
      CardView cardplay, ConstraintLayout clContent,
      AppCompatImageView ivAccept, AppCompatImageView ivAvatar,
      CircleImageView ivAvatarBorder, AppCompatImageView ivCover,
      AppCompatImageView ivRegion, AVLoadingIndicatorView loadview,
      PlayerView playerView, TextView tvLive, TextView tvNickname,
      TextView tvText, AppCompatImageView videoCover) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnCallSvga = btnCallSvga;
    this.btnRefuse = btnRefuse;
    this.cardplay = cardplay;
    this.clContent = clContent;
    this.ivAccept = ivAccept;
    this.ivAvatar = ivAvatar;
    this.ivAvatarBorder = ivAvatarBorder;
    this.ivCover = ivCover;
    this.ivRegion = ivRegion;
    this.loadview = loadview;
    this.playerView = playerView;
    this.tvLive = tvLive;
    this.tvNickname = tvNickname;
    this.tvText = tvText;
    this.videoCover = videoCover;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
   * methods on the root without casting.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the tree stays detached and its root gets no layout params from
   * any container.
   */
  public static FmLiveCallBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FmLiveCallBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Passing false
    // stops the inflater from attaching, which would make it return the parent, and then bind
    // would search the wrong tree. Attaching is therefore done by hand below.
    View root = inflater.inflate(R.layout.fm_live_call, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view whose id matches but whose class differs from the cast throws ClassCastException at
   * that step, before its null check. rootView itself must be a ConstraintLayout because of the
   * cast at construction.
   */
  public static FmLiveCallBinding bind(View rootView) {
    // Look up each required child view; stop at the first one that is missing.
    int id;
    // A failed lookup breaks out of this labelled block, which skips the constructor, and id still
    // holds the value that failed. Lookups run in the order written, so if btnCall and tvText were
    // both absent, only btnCall would be reported.
    missingId: {
      id = R.id.btnCall;
      FrameLayout btnCall = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_call_svga;
      SVGAImageView btnCallSvga = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnCallSvga == null) {
        break missingId;
      }

      id = R.id.btn_refuse;
      FrameLayout btnRefuse = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnRefuse == null) {
        break missingId;
      }

      id = R.id.cardplay;
      CardView cardplay = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardplay == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_accept;
      AppCompatImageView ivAccept = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAccept == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_border;
      CircleImageView ivAvatarBorder = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBorder == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      AppCompatImageView ivCover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_region;
      AppCompatImageView ivRegion = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.loadview;
      AVLoadingIndicatorView loadview = (AVLoadingIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (loadview == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tv_live;
      TextView tvLive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.videoCover;
      AppCompatImageView videoCover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoCover == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned a view. The rootView cast is the last
      // check, and a root of another class throws ClassCastException here.
      return new FmLiveCallBinding((ConstraintLayout) rootView, btnCall, btnCallSvga, btnRefuse,
          cardplay, clContent, ivAccept, ivAvatar, ivAvatarBorder, ivCover, ivRegion, loadview,
          playerView, tvLive, tvNickname, tvText, videoCover);
    }
    // Gives a readable package:type/entry name, e.g. "app.alsavik.tr:id/btnCall", instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so no caller ever holds a binding with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
