/*
 * Wraps the view tree of layout R.layout.li and exposes nineteen of its child views as final
 * fields, with the root kept private behind getRoot. The two inflate methods build the tree and
 * then pass it to bind. bind looks up each child by resource id in a fixed order and calls the
 * private constructor only after every lookup has succeeded, so a binding never holds a null view.
 * None of the fields change after construction.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

import com.wang.avi.AVLoadingIndicatorView;

public final class UiMatchGuideBinding implements ViewBinding {
  /**
   * Reached only through getRoot. bind casts its argument to ConstraintLayout before storing it
   * here, so a root of any other class fails with ClassCastException and no binding is created.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgCountDownTime;

  @NonNull
  public final LinearLayout btnCall;

  @NonNull
  public final FrameLayout btnCamera;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnQuit;

  @NonNull
  public final ConstraintLayout countDownTimeView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivCamera;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivRegion;

  @NonNull
  public final AppCompatImageView ivVideoCall;

  @NonNull
  public final AVLoadingIndicatorView loading;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView tvCountDownTimer;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextureView tvPlayView;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ConstraintLayout videoPopup;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   * The constructor just stores the references.
   */
  private UiMatchGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgCountDownTime, @NonNull LinearLayout btnCall,
      @NonNull FrameLayout btnCamera, @NonNull TextView btnNext, @NonNull TextView btnQuit,
      @NonNull ConstraintLayout countDownTimeView, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatImageView ivCamera, @NonNull AppCompatImageView ivCover,
      @NonNull AppCompatImageView ivRegion, @NonNull AppCompatImageView ivVideoCall,
      @NonNull AVLoadingIndicatorView loading, @NonNull PlayerView playerView, @NonNull TextView text1,
      @NonNull TextView tvCountDownTimer, @NonNull TextView tvNickName,
      @NonNull TextureView tvPlayView, @NonNull TextView tvTime,
      @NonNull ConstraintLayout videoPopup) {
    this.rootView = rootView;
    this.bgCountDownTime = bgCountDownTime;
    this.btnCall = btnCall;
    this.btnCamera = btnCamera;
    this.btnNext = btnNext;
    this.btnQuit = btnQuit;
    this.countDownTimeView = countDownTimeView;
    this.ivAvatar = ivAvatar;
    this.ivCamera = ivCamera;
    this.ivCover = ivCover;
    this.ivRegion = ivRegion;
    this.ivVideoCall = ivVideoCall;
    this.loading = loading;
    this.playerView = playerView;
    this.text1 = text1;
    this.tvCountDownTimer = tvCountDownTimer;
    this.tvNickName = tvNickName;
    this.tvPlayView = tvPlayView;
    this.tvTime = tvTime;
    this.videoPopup = videoPopup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was given to bind, which is the inflated layout root and never a
    // parent it was added to.
    return rootView;
  }

  @NonNull
  public static UiMatchGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMatchGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attaching is left
    // to the next step. Inflating with attach set to true would return the parent instead of the
    // layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.li, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMatchGuideBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Each step writes its id before searching, so a break leaves id holding the resource id of
    // the view that was not found. Finishing the block returns the binding and skips the throw.
    missingId: {
      id = R.id.df;
      // findChildViewById searches the views below rootView, not rootView itself. Its result is
      // cast to the declared type at this assignment, so a view of an unrelated class with this id
      // throws ClassCastException.
      AppCompatImageView bgCountDownTime = ViewBindings.findChildViewById(rootView, id);
      if (bgCountDownTime == null) {
        break missingId;
      }

      // The lookup order decides which id is reported. For example, if both this view and the one
      // for loading are missing, the message names btnCall's id, because the first failure ends
      // the search.
      id = R.id.btnCall;
      LinearLayout btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.ff;
      FrameLayout btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.eu;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.f4;
      TextView btnQuit = ViewBindings.findChildViewById(rootView, id);
      if (btnQuit == null) {
        break missingId;
      }

      id = R.id.ip;
      ConstraintLayout countDownTimeView = ViewBindings.findChildViewById(rootView, id);
      if (countDownTimeView == null) {
        break missingId;
      }

      id = R.id.q4;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tm;
      AppCompatImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.qs;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.se;
      AppCompatImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.t8;
      AppCompatImageView ivVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCall == null) {
        break missingId;
      }

      id = R.id.w1;
      AVLoadingIndicatorView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.a0l;
      // The found view must be a PlayerView or a subclass of it, or the assignment's cast fails.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.a7k;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.a_5;
      TextView tvCountDownTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTimer == null) {
        break missingId;
      }

      id = R.id.ac4;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.acc;
      // This lookup only requires a TextureView; it does not check the view's state.
      TextureView tvPlayView = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayView == null) {
        break missingId;
      }

      id = R.id.adp;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.auj;
      ConstraintLayout videoPopup = ViewBindings.findChildViewById(rootView, id);
      if (videoPopup == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout happens only after all nineteen lookups have
      // succeeded, so a missing child is reported before a wrong root type.
      return new UiMatchGuideBinding((ConstraintLayout) rootView, bgCountDownTime, btnCall,
          btnCamera, btnNext, btnQuit, countDownTimeView, ivAvatar, ivCamera, ivCover, ivRegion,
          ivVideoCall, loading, playerView, text1, tvCountDownTimer, tvNickName, tvPlayView, tvTime,
          videoPopup);
    }
    // getResourceName turns the numeric id into its full package:type/name text, which makes the
    // message identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals that the layout lacks a required view. No partial binding is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
