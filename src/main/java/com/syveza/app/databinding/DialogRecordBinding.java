/*
 * Connects the record dialog layout, whose root is a RelativeLayout, to six typed children. One of
 * them is an SVGAImageView from the SVGA player library. inflate builds the tree and hands its
 * root to bind. bind checks each child by ID before the private constructor stores it. getRoot
 * returns the view to show.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.alsavik.tr.R;

import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final ImageView ivWave;

  @NonNull
  public final ImageView rcAudioStateImage;

  @NonNull
  public final TextView rcAudioStateText;

  @NonNull
  public final SVGAImageView svgWave;

  @NonNull
  public final ImageView viewBg1;

  /**
   * Private, so instances come only from bind after every child has been found.
   */
  private DialogRecordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMic,
      @NonNull ImageView ivWave, @NonNull ImageView rcAudioStateImage,
      @NonNull TextView rcAudioStateText, @NonNull SVGAImageView svgWave,
      @NonNull ImageView viewBg1) {
    this.rootView = rootView;
    this.ivMic = ivMic;
    this.ivWave = ivWave;
    this.rcAudioStateImage = rcAudioStateImage;
    this.rcAudioStateText = rcAudioStateText;
    this.svgWave = svgWave;
    this.viewBg1 = viewBg1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so root is the inflated layout itself and not the
    // parent.
    View root = inflater.inflate(R.layout.eb, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break from any lookup jumps past the return to the throw, where id names the first child
    // not found.
    missingId: {
      id = R.id.rz;
      ImageView ivMic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.tf;
      ImageView ivWave = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWave == null) {
        break missingId;
      }

      id = R.id.a1v;
      ImageView rcAudioStateImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rcAudioStateImage == null) {
        break missingId;
      }

      id = R.id.a1w;
      TextView rcAudioStateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rcAudioStateText == null) {
        break missingId;
      }

      id = R.id.a6l;
      // The cast needs the view with this ID to be an SVGAImageView; any other class throws
      // ClassCastException.
      SVGAImageView svgWave = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (svgWave == null) {
        break missingId;
      }

      id = R.id.aup;
      ImageView viewBg1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (viewBg1 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the bound view is a RelativeLayout.
      return new DialogRecordBinding((RelativeLayout) rootView, ivMic, ivWave, rcAudioStateImage,
          rcAudioStateText, svgWave, viewBg1);
    }
    // Turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
