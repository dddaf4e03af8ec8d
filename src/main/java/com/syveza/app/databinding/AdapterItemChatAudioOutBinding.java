/*
 * Binds one outgoing-audio chat row, inflated from R.layout.ay, to public final fields for its
 * bubble tail, content area, avatar, right-side SVGA view, voice icon, send and read icons,
 * progress bar, voice text, time and an inner ConstraintLayout. The flow matches the incoming
 * audio binding: inflate creates the row detached, optionally adds it to the parent, then bind
 * finds the eleven children in a fixed order and passes them to the private constructor. Unlike
 * the incoming row, it has no record view. Instead it requires the send, read, progress and
 * inner-layout views, whose ids rj, s_, a0g and aum recur in the outgoing call and gift bindings.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;

import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each instance comes from bind, so every field refers to a view found under getRoot, and none is
 * null.
 */
public final class AdapterItemChatAudioOutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bubbleTail;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final SVGAImageView ivIMRightSvga;

  @NonNull
  public final AppCompatImageView ivIMRightVoice;

  @NonNull
  public final AppCompatImageView ivIMSend;

  @NonNull
  public final AppCompatImageView ivRead;

  @NonNull
  public final ProgressBar pbIM;

  @NonNull
  public final TextView tvIMRightVoice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ConstraintLayout view1;

  private AdapterItemChatAudioOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bubbleTail, @NonNull ConstraintLayout content,
      @NonNull AppCompatImageView ivAvatar, @NonNull SVGAImageView ivIMRightSvga,
      @NonNull AppCompatImageView ivIMRightVoice, @NonNull AppCompatImageView ivIMSend,
      @NonNull AppCompatImageView ivRead, @NonNull ProgressBar pbIM,
      @NonNull TextView tvIMRightVoice, @NonNull TextView tvTime,
      @NonNull ConstraintLayout view1) {
    this.rootView = rootView;
    this.bubbleTail = bubbleTail;
    this.content = content;
    this.ivAvatar = ivAvatar;
    this.ivIMRightSvga = ivIMRightSvga;
    this.ivIMRightVoice = ivIMRightVoice;
    this.ivIMSend = ivIMSend;
    this.ivRead = ivRead;
    this.pbIM = pbIM;
    this.tvIMRightVoice = tvIMRightVoice;
    this.tvTime = tvTime;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemChatAudioOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no container: the row gets no parent layout params and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemChatAudioOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the row itself, which bind can cast; with
    // true it would return the parent.
    View root = inflater.inflate(R.layout.ay, parent, false);
    // A true flag needs a non-null parent; with null, addView throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemChatAudioOutBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The lookups run in the order the fields are declared, so if several views are missing,
      // only the first in this order is reported.
      id = R.id.fu;
      AppCompatImageView bubbleTail = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (bubbleTail == null) {
        break missingId;
      }

      id = com.yalantis.ucrop.R.id.content;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.q4;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rh;
      SVGAImageView ivIMRightSvga = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIMRightSvga == null) {
        break missingId;
      }

      id = R.id.ri;
      AppCompatImageView ivIMRightVoice = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIMRightVoice == null) {
        break missingId;
      }

      id = R.id.rj;
      AppCompatImageView ivIMSend = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIMSend == null) {
        break missingId;
      }

      id = R.id.s_;
      AppCompatImageView ivRead = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRead == null) {
        break missingId;
      }

      id = R.id.a0g;
      // If the view with this id is some other widget, the cast throws ClassCastException rather
      // than the missing-view error.
      ProgressBar pbIM = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbIM == null) {
        break missingId;
      }

      id = R.id.aao;
      TextView tvIMRightVoice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIMRightVoice == null) {
        break missingId;
      }

      id = R.id.adp;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.aum;
      ConstraintLayout view1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // All eleven checks passed; the root must itself be a ConstraintLayout for this cast to
      // succeed.
      return new AdapterItemChatAudioOutBinding((ConstraintLayout) rootView, bubbleTail, content,
          ivAvatar, ivIMRightSvga, ivIMRightVoice, ivIMSend, ivRead, pbIM, tvIMRightVoice, tvTime,
          view1);
    }
    // id still holds the id whose lookup returned null, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
