/*
 * Binds a personal banner indicator cell: a FrameLayout root with three required image views, the
 * picture, a frame overlay and a video play marker. The inflate overloads create the tree from the
 * layout resource and pass it to bind. bind resolves the children in a fixed order and returns a
 * wrapper holding them, or throws with the first missing view's resource name.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterItemPersonalBannerIndicatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView ivFrame;

  @NonNull
  public final AppCompatImageView ivVideoPlay;

  private AdapterItemPersonalBannerIndicatorBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView ivFrame,
      @NonNull AppCompatImageView ivVideoPlay) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivFrame = ivFrame;
    this.ivVideoPlay = ivVideoPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemPersonalBannerIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout width and height attributes are not turned into layout
    // params until the view is attached somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemPersonalBannerIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_personal_banner_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemPersonalBannerIndicatorBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id unchanged. For example, if iv_frame is
    // missing, image_view has been found, iv_video_play is skipped, and the error names iv_frame.
    missingId: {
      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_frame;
      AppCompatImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      AppCompatImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      // The root is cast last, so a layout with all three children but a non-FrameLayout root
      // throws ClassCastException here.
      return new AdapterItemPersonalBannerIndicatorBinding((FrameLayout) rootView, imageView,
          ivFrame, ivVideoPlay);
    }
    // getResourceName converts the numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
