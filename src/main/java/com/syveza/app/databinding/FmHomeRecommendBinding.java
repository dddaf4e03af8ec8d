/*
 * Binds fm_home_recommend, a ConstraintLayout root holding an app bar, a TabLayout, a banner, a
 * CoordinatorLayout, an included empty-state layout and a ViewPager2. bind looks the six children
 * up by id in a fixed order. The included view is wrapped in its own EmptyNoListBinding, so
 * callers reach its children through emptyView rather than through fields here. Any absent id
 * stops bind with an exception that names it.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.alsavik.tr.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

public final class FmHomeRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * A TabLayout, looked up under the id area_recycler_view.
   */
  @NonNull
  public final TabLayout areaRecyclerView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CoordinatorLayout cdl;

  /**
   * A nested binding object over the included empty_view, not a View itself.
   */
  @NonNull
  public final EmptyNoListBinding emptyView;

  @NonNull
  public final ViewPager2 vpList;

  private FmHomeRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TabLayout areaRecyclerView, @NonNull Banner banner,
      @NonNull CoordinatorLayout cdl, @NonNull EmptyNoListBinding emptyView,
      @NonNull ViewPager2 vpList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.areaRecyclerView = areaRecyclerView;
    this.banner = banner;
    this.cdl = cdl;
    this.emptyView = emptyView;
    this.vpList = vpList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmHomeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmHomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout params; the addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fm_home_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmHomeRecommendBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.area_recycler_view;
      TabLayout areaRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (areaRecyclerView == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cdl;
      CoordinatorLayout cdl = ViewBindings.findChildViewById(rootView, id);
      if (cdl == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The nested binding is built as soon as empty_view is found and before vp_list is checked,
      // so a missing vp_list still throws after this step.
      EmptyNoListBinding binding_emptyView = EmptyNoListBinding.bind(emptyView);

      id = R.id.vp_list;
      ViewPager2 vpList = ViewBindings.findChildViewById(rootView, id);
      if (vpList == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and the constructor receives the nested binding
      // rather than the raw empty_view.
      return new FmHomeRecommendBinding((ConstraintLayout) rootView, appBar, areaRecyclerView,
          banner, cdl, binding_emptyView, vpList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
