/*
 * Binds a ConstraintLayout-rooted layout, inflated from R.layout.l6, that holds one SVGAImageView
 * from the svgaplayer library. bind either returns a binding holding that view or, if no child has
 * id R.id.a6p, throws a NullPointerException naming that id.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;

import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UiBaseLoadingBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final SVGAImageView svgaImageView;

  /**
   * The fields are set once here; callers get an instance only through bind or inflate.
   */
  private UiBaseLoadingBinding(ConstraintLayout rootView,
      SVGAImageView svgaImageView) {
    this.rootView = rootView;
    this.svgaImageView = svgaImageView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static UiBaseLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UiBaseLoadingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.l6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UiBaseLoadingBinding bind(View rootView) {
    // Remembers the id of the first missing child for the error message.
    int id;
    missingId: {
      id = R.id.a6p;
      SVGAImageView svgaImageView = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (svgaImageView == null) {
        break missingId;
      }

      // The root cast runs after the lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when the image view exists.
      return new UiBaseLoadingBinding((ConstraintLayout) rootView, svgaImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
