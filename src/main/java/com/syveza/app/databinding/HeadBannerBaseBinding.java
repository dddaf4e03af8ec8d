/*
 * Binds a LinearLayout root and the Banner found under it, so callers get the Banner without doing
 * their own lookup. inflate creates the tree, attaches it only when asked, then delegates to bind.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.alsavik.tr.R;

import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeadBannerBaseBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Banner bannerLayout;

  private HeadBannerBaseBinding(LinearLayout rootView, Banner bannerLayout) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HeadBannerBaseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HeadBannerBaseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.g1, parent, false);
    if (attachToParent) {
      // Done after inflate so that bind always gets the layout's own root, not the parent the
      // inflater would return when attaching; a null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeadBannerBaseBinding bind(View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.d3;
      Banner bannerLayout = (Banner) ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new HeadBannerBaseBinding((LinearLayout) rootView, bannerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
