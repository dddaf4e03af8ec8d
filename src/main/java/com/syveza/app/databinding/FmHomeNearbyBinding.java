/*
 * Binds fm_home_nearby: under a ConstraintLayout root it finds a RecyclerView, an SVGAImageView
 * and a SmartRefreshLayout by id. inflate builds the tree, bind checks the three children in
 * order, and the private constructor stores them so callers can reach them through public fields
 * and getRoot.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FmHomeNearbyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The SVGA animation view from say_hi_svga; this holder only exposes it and starts no animation.
   */
  @NonNull
  public final SVGAImageView sayHiSvga;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private FmHomeNearbyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SVGAImageView sayHiSvga,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.sayHiSvga = sayHiSvga;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmHomeNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmHomeNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout params; a true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fm_home_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmHomeNearbyBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.say_hi_svga;
      SVGAImageView sayHiSvga = ViewBindings.findChildViewById(rootView, id);
      if (sayHiSvga == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The order recycler_view, say_hi_svga, smart_refresh_layout decides which name is reported
      // when several are missing, and a root that is not a ConstraintLayout fails at this cast.
      return new FmHomeNearbyBinding((ConstraintLayout) rootView, recyclerView, sayHiSvga,
          smartRefreshLayout);
    }
    // For example, with recycler_view present and say_hi_svga absent, the second break fires and
    // say_hi_svga's name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
