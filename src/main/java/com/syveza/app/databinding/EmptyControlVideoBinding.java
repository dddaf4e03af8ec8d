/*
 * Binds the one required child of the empty video control layout, a FrameLayout surface container
 * under a RelativeLayout root. inflate creates the layout and passes its root to bind, which
 * throws if the surface container is missing. With a single lookup, bind checks it directly
 * instead of using a labeled block.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

public final class EmptyControlVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout surfaceContainer;

  private EmptyControlVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout surfaceContainer) {
    this.rootView = rootView;
    this.surfaceContainer = surfaceContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyControlVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyControlVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root instead of the parent; the parent, if given, only
    // shapes layout params.
    View root = inflater.inflate(R.layout.empty_control_video, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyControlVideoBinding bind(@NonNull View rootView) {
    FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, R.id.surface_container);
    // A missing container is reported by its resource name, the same message form the other
    // bindings use.
    if (surfaceContainer == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.surface_container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a RelativeLayout, even when the container was
    // found.
    return new EmptyControlVideoBinding((RelativeLayout) rootView, surfaceContainer);
  }
}
