/*
 * Holds typed references to seven child views of one inflated layout, including an SVGAImageView
 * from the SVGA player library. Callers either inflate through one of the two inflate methods,
 * which finish by calling bind, or pass an already inflated tree straight to bind. bind resolves
 * the children in declaration order and builds the holder only if each one is found.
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

public final class AdapterItemChatInviteCallBinding implements ViewBinding {
  /**
   * Root of the tree passed to bind; getRoot returns this same instance on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bubbleTail;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final SVGAImageView svga;

  @NonNull
  public final TextView tvTime;

  /**
   * view1 and view2 are looked up under different ids and with different types, a ConstraintLayout
   * and a TextView, so giving either id to a view of the other type would fail with
   * ClassCastException in bind.
   */
  @NonNull
  public final ConstraintLayout view1;

  @NonNull
  public final TextView view2;

  private AdapterItemChatInviteCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bubbleTail, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatImageView ivAvatar, @NonNull SVGAImageView svga, @NonNull TextView tvTime,
      @NonNull ConstraintLayout view1, @NonNull TextView view2) {
    this.rootView = rootView;
    this.bubbleTail = bubbleTail;
    this.imageView = imageView;
    this.ivAvatar = ivAvatar;
    this.svga = svga;
    this.tvTime = tvTime;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemChatInviteCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attaching, so the returned root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemChatInviteCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does so only when asked, and that call needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.b4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemChatInviteCallBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path can report which id was being searched when the
    // block was left.
    int id;
    missingId: {
      id = R.id.fu;
      AppCompatImageView bubbleTail = ViewBindings.findChildViewById(rootView, id);
      if (bubbleTail == null) {
        break missingId;
      }

      id = R.id.oo;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.q4;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.a6m;
      // A view found under this id that is not an SVGAImageView throws ClassCastException here,
      // not the missing-view exception.
      SVGAImageView svga = ViewBindings.findChildViewById(rootView, id);
      if (svga == null) {
        break missingId;
      }

      id = R.id.adp;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.aum;
      ConstraintLayout view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.aun;
      TextView view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new AdapterItemChatInviteCallBinding((ConstraintLayout) rootView, bubbleTail, imageView,
          ivAvatar, svga, tvTime, view1, view2);
    }
    // Reached only by a break. For example, if every view through tvTime exists but R.id.aum is
    // absent, id equals R.id.aum and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
