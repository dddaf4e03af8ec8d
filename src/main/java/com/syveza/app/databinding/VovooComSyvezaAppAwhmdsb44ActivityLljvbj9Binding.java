/*
 * Binds one inflated layout with a LinearLayout root to the single text view it holds under id
 * aqe. Each inflate overload hands the root to bind, which builds the holder or throws a
 * NullPointerException giving the id's resource name.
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

public final class VovooComSyvezaAppAwhmdsb44ActivityLljvbj9Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view bind found; the constructor is private, so no holder exists without it.
   */
  @NonNull
  public final TextView tvTextTgfxvt;

  private VovooComSyvezaAppAwhmdsb44ActivityLljvbj9Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextTgfxvt) {
    this.rootView = rootView;
    this.tvTextTgfxvt = tvTextTgfxvt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VovooComSyvezaAppAwhmdsb44ActivityLljvbj9Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VovooComSyvezaAppAwhmdsb44ActivityLljvbj9Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets layout parameters; when attaching, the addView below
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.mi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VovooComSyvezaAppAwhmdsb44ActivityLljvbj9Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view if it is missing.
    int id;
    missingId: {
      // The only required view, so a failure always names aqe.
      id = R.id.aqe;
      TextView tvTextTgfxvt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextTgfxvt == null) {
        break missingId;
      }

      // Throws ClassCastException when the passed root is some other view type.
      return new VovooComSyvezaAppAwhmdsb44ActivityLljvbj9Binding((LinearLayout) rootView,
          tvTextTgfxvt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
