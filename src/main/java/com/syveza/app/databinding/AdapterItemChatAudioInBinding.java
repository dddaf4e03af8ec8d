/*
 * Wraps one incoming-audio chat row, inflated from R.layout.ax, in an object whose public final
 * fields hold its bubble tail, content area, avatar, SVGA animation view, voice icon, voice text,
 * time and record view. Calls run from inflate to bind to the private constructor. inflate creates
 * the row unattached, adds it to the parent only when asked, and hands the root to bind. bind
 * looks up the eight children and either builds the instance or throws.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Holds the views of one incoming audio chat item, all looked up once in bind; getRoot fulfils
 * ViewBinding.
 */
public final class AdapterItemChatAudioInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bubbleTail;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final SVGAImageView ivIMLeftSvga;

  @NonNull
  public final AppCompatImageView ivIMLeftVoice;

  @NonNull
  public final TextView tvIMLeftVoice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vVoiceRecord;

  private AdapterItemChatAudioInBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bubbleTail, @NonNull ConstraintLayout content,
      @NonNull AppCompatImageView ivAvatar, @NonNull SVGAImageView ivIMLeftSvga,
      @NonNull AppCompatImageView ivIMLeftVoice, @NonNull TextView tvIMLeftVoice,
      @NonNull TextView tvTime, @NonNull View vVoiceRecord) {
    this.rootView = rootView;
    this.bubbleTail = bubbleTail;
    this.content = content;
    this.ivAvatar = ivAvatar;
    this.ivIMLeftSvga = ivIMLeftSvga;
    this.ivIMLeftVoice = ivIMLeftVoice;
    this.tvIMLeftVoice = tvIMLeftVoice;
    this.tvTime = tvTime;
    this.vVoiceRecord = vVoiceRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemChatAudioInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemChatAudioInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the row itself rather than the parent, which
    // bind needs; the parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.ax, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemChatAudioInBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // id always holds the id of the lookup just made, so when a null result breaks out of the
      // block, the code after it names exactly that view.
      id = R.id.fu;
      AppCompatImageView bubbleTail = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (bubbleTail == null) {
        break missingId;
      }

      // The content id comes from the uCrop library's R class rather than the app's, so the
      // layout's view must carry that id for this lookup to succeed.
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

      id = R.id.rb;
      SVGAImageView ivIMLeftSvga = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIMLeftSvga == null) {
        break missingId;
      }

      id = R.id.rc;
      AppCompatImageView ivIMLeftVoice = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIMLeftVoice == null) {
        break missingId;
      }

      id = R.id.aak;
      TextView tvIMLeftVoice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIMLeftVoice == null) {
        break missingId;
      }

      id = R.id.adp;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.aub;
      View vVoiceRecord = ViewBindings.findChildViewById(rootView, id);
      if (vVoiceRecord == null) {
        break missingId;
      }

      // Every child was found; the root cast throws ClassCastException if the layout's top element
      // is not a ConstraintLayout.
      return new AdapterItemChatAudioInBinding((ConstraintLayout) rootView, bubbleTail, content,
          ivAvatar, ivIMLeftSvga, ivIMLeftVoice, tvIMLeftVoice, tvTime, vVoiceRecord);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
