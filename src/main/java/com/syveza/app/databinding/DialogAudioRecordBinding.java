/*
 * Binds a ConstraintLayout-rooted layout to two AppCompatImageViews, an SVGAImageView from the
 * svgaplayer library and a TextView. The inflate overloads create the tree and pass the root to
 * bind. bind looks up the four children in order, recording each id before searching, and returns
 * a binding only when all of them are present. A missing child ends bind with a
 * NullPointerException that carries its resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class DialogAudioRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivSend;

  /**
   * Third-party view type; the binding only stores the reference and does not configure it.
   */
  @NonNull
  public final SVGAImageView svga;

  @NonNull
  public final TextView tvTime;

  private DialogAudioRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivSend,
      @NonNull SVGAImageView svga, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSend = ivSend;
    this.svga = svga;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; when attachToParent is true the root is added
    // afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.dj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.qo;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.qo);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.sj;
      AppCompatImageView ivSend = ViewBindings.findChildViewById(rootView, R.id.sj);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.a6m;
      // If a view with this id exists but is not an SVGAImageView, the implicit cast on assignment
      // throws ClassCastException.
      SVGAImageView svga = ViewBindings.findChildViewById(rootView, R.id.a6m);
      if (svga == null) {
        break missingId;
      }

      id = R.id.adp;
      TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.adp);
      if (tvTime == null) {
        break missingId;
      }

      return new DialogAudioRecordBinding((ConstraintLayout) rootView, ivClose, ivSend, svga,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
