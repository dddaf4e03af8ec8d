/*
 * Holds typed references to six children of one inflated layout: three AppCompatImageViews, a
 * ProgressBar, an SVGAImageView from the SVGA player library and a TextView. Both inflate methods
 * end in bind, which can also wrap a tree the caller inflated. bind resolves the children in a
 * fixed order and builds the holder only when all of them exist.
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

public final class AdapterItemChatSayHiBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned as is by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivIMSend;

  @NonNull
  public final AppCompatImageView ivRead;

  @NonNull
  public final ProgressBar pbIM;

  @NonNull
  public final SVGAImageView svga;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, so each argument has already been checked for null.
   */
  private AdapterItemChatSayHiBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivIMSend,
      @NonNull AppCompatImageView ivRead, @NonNull ProgressBar pbIM, @NonNull SVGAImageView svga,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivIMSend = ivIMSend;
    this.ivRead = ivRead;
    this.pbIM = pbIM;
    this.svga = svga;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemChatSayHiBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults to no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemChatSayHiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping this false makes the returned view the inflated root rather than the parent, which
    // bind needs for its root cast.
    View root = inflater.inflate(R.layout.b_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemChatSayHiBinding bind(@NonNull View rootView) {
    // Holds the current lookup's id; after a break it is the id that failed, for example R.id.a6m
    // if the SVGA view is the first one absent.
    int id;
    missingId: {
      id = R.id.q4;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rj;
      AppCompatImageView ivIMSend = ViewBindings.findChildViewById(rootView, id);
      if (ivIMSend == null) {
        break missingId;
      }

      id = R.id.s_;
      AppCompatImageView ivRead = ViewBindings.findChildViewById(rootView, id);
      if (ivRead == null) {
        break missingId;
      }

      id = R.id.a0g;
      ProgressBar pbIM = ViewBindings.findChildViewById(rootView, id);
      if (pbIM == null) {
        break missingId;
      }

      id = R.id.a6m;
      // A view with this id that is not an SVGAImageView causes a ClassCastException here.
      SVGAImageView svga = ViewBindings.findChildViewById(rootView, id);
      if (svga == null) {
        break missingId;
      }

      id = R.id.adp;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new AdapterItemChatSayHiBinding((ConstraintLayout) rootView, ivAvatar, ivIMSend, ivRead,
          pbIM, svga, tvTime);
    }
    // Runs only after a break and turns the id into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
