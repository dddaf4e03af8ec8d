/*
 * View binding for the activity_match_start layout: a FrameLayout root holding a start TextView, a
 * cover ImageView and an SVGAImageView. inflate always inflates detached, adds the root to the
 * parent itself when asked, and then hands the root to bind. bind looks up each required child by
 * id and throws with the missing id's resource name if any is absent.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

import com.opensource.svgaplayer.SVGAImageView;

/** Binding for activity_match_start (the match start screen: cover, waiting animation, start/cancel button). */
public final class ActivityMatchStartBinding implements ViewBinding {
  /**
   * The root after bind casts it to FrameLayout; getRoot returns it.
   */
  private final FrameLayout rootView;

  public final TextView btnStart;

  public final ImageView ivCover;

  public final SVGAImageView svgaImageView;

  private ActivityMatchStartBinding(FrameLayout rootView, TextView btnStart, ImageView ivCover,
      SVGAImageView svgaImageView) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.ivCover = ivCover;
    this.svgaImageView = svgaImageView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityMatchStartBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMatchStartBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which bind needs; attaching happens through addView instead. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_match_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMatchStartBinding bind(View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out with id still holding the missing view's id,
    // so the code after the block knows which one to report.
    missingId: {
      id = R.id.btn_start;
      TextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.svga_image_view;
      SVGAImageView svgaImageView = ViewBindings.findChildViewById(rootView, id);
      if (svgaImageView == null) {
        break missingId;
      }

      // Reached only when all three views were found; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new ActivityMatchStartBinding((FrameLayout) rootView, btnStart, ivCover, svgaImageView);
    }
    // Turns the id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
