/*
 * Binds one inflated layout with a LinearLayout root to the single text view found under id arv.
 * inflate passes the new root to bind, which either returns the holder or throws a
 * NullPointerException that names the missing id.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VovooComSyvezaAppAwhmdsb44ActivityFwdpbf5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled in only by the private constructor, after bind has confirmed the view exists.
   */
  @NonNull
  public final TextView tvTextWftzbh;

  private VovooComSyvezaAppAwhmdsb44ActivityFwdpbf5Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextWftzbh) {
    this.rootView = rootView;
    this.tvTextWftzbh = tvTextWftzbh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VovooComSyvezaAppAwhmdsb44ActivityFwdpbf5Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VovooComSyvezaAppAwhmdsb44ActivityFwdpbf5Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters; the manual addView below requires
    // parent to be non-null when attaching.
    View root = inflater.inflate(R.layout.mg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VovooComSyvezaAppAwhmdsb44ActivityFwdpbf5Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view if it is missing.
    int id;
    missingId: {
      // Only one view is required, so arv is the only name a failure can report.
      id = R.id.arv;
      TextView tvTextWftzbh = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextWftzbh == null) {
        break missingId;
      }

      // If rootView is not a LinearLayout this cast throws ClassCastException.
      return new VovooComSyvezaAppAwhmdsb44ActivityFwdpbf5Binding((LinearLayout) rootView,
          tvTextWftzbh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
