/*
 * Gives typed access to a card layout whose CardView root holds a loading indicator, a PlayerView,
 * a FrameLayout, an SVGAImageView, a cover ImageView and a RandomWaveView. The inflate overloads
 * build the tree and pass its root to bind. bind takes the root itself as cardplay, then finds the
 * six children by id in a fixed order, and returns a holder only when all are present.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.syveza.view.RandomWaveView;
import app.alsavik.tr.R;

import com.opensource.svgaplayer.SVGAImageView;
import com.wang.avi.AVLoadingIndicatorView;

public final class LayoutPersonalInfoCardplayBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the root: bind assigns the cast root view here instead of looking up a child.
   */
  @NonNull
  public final CardView cardplay;

  @NonNull
  public final AVLoadingIndicatorView loadview;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final FrameLayout videoCall;

  @NonNull
  public final SVGAImageView videoCallSvga;

  @NonNull
  public final ImageView videoCover;

  @NonNull
  public final RandomWaveView wave;

  private LayoutPersonalInfoCardplayBinding(@NonNull CardView rootView, @NonNull CardView cardplay,
      @NonNull AVLoadingIndicatorView loadview, @NonNull PlayerView playerView,
      @NonNull FrameLayout videoCall, @NonNull SVGAImageView videoCallSvga,
      @NonNull ImageView videoCover, @NonNull RandomWaveView wave) {
    this.rootView = rootView;
    this.cardplay = cardplay;
    this.loadview = loadview;
    this.playerView = playerView;
    this.videoCall = videoCall;
    this.videoCallSvga = videoCallSvga;
    this.videoCover = videoCover;
    this.wave = wave;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonalInfoCardplayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card is neither attached nor given parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonalInfoCardplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. With attachToParent true, a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.hi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonalInfoCardplayBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a CardView throws
      // ClassCastException before any missing child can be reported.
      CardView cardplay = (CardView) rootView;

      id = R.id.w5;
      AVLoadingIndicatorView loadview = ViewBindings.findChildViewById(rootView, id);
      if (loadview == null) {
        break missingId;
      }

      id = R.id.a0l;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.auf;
      FrameLayout videoCall = ViewBindings.findChildViewById(rootView, id);
      if (videoCall == null) {
        break missingId;
      }

      id = R.id.aug;
      SVGAImageView videoCallSvga = ViewBindings.findChildViewById(rootView, id);
      if (videoCallSvga == null) {
        break missingId;
      }

      id = R.id.aui;
      ImageView videoCover = ViewBindings.findChildViewById(rootView, id);
      if (videoCover == null) {
        break missingId;
      }

      id = R.id.avz;
      RandomWaveView wave = ViewBindings.findChildViewById(rootView, id);
      if (wave == null) {
        break missingId;
      }

      // root and cardplay are passed the same view, so the holder keeps two references to one
      // CardView.
      return new LayoutPersonalInfoCardplayBinding((CardView) rootView, cardplay, loadview,
          playerView, videoCall, videoCallSvga, videoCover, wave);
    }
    // id holds the lookup that failed; getResourceName gives its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
