/*
 * Wraps a layout whose ConstraintLayout root holds a single TextView. inflate creates the view and
 * hands it to bind, which checks that tvEndpoint exists before building the binding. A missing
 * tvEndpoint produces a NullPointerException carrying its resource name, and a root that is not a
 * ConstraintLayout fails at the cast.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

public final class AdapterDebugEndpointItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView tvEndpoint;

  private AdapterDebugEndpointItemBinding(ConstraintLayout rootView,
      TextView tvEndpoint) {
    this.rootView = rootView;
    this.tvEndpoint = tvEndpoint;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AdapterDebugEndpointItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterDebugEndpointItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the row root as the return value; the view is attached
    // only when the caller asks for it.
    View root = inflater.inflate(R.layout.adapter_debug_endpoint_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterDebugEndpointItemBinding bind(View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tvEndpoint;
      TextView tvEndpoint = ViewBindings.findChildViewById(rootView, R.id.tvEndpoint);
      if (tvEndpoint == null) {
        break missingId;
      }

      // Only reached after the single lookup succeeded, so tvEndpoint is never null in a built
      // binding.
      return new AdapterDebugEndpointItemBinding((ConstraintLayout) rootView, tvEndpoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
