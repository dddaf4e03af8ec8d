/*
 * Binds R.layout.fm_live_online_user, whose only required children are a RecyclerView and a
 * SmartRefreshLayout. inflate creates and optionally attaches the tree, then calls bind. bind
 * finds both views by id and builds the binding only if neither is missing. getRoot returns the
 * root ConstraintLayout.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.alsavik.tr.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FmLiveOnlineUserBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout smartRefreshLayout;

  private FmLiveOnlineUserBinding(ConstraintLayout rootView,
      RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Gives a detached tree, using a null parent and no attach.
   */
  public static FmLiveOnlineUserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FmLiveOnlineUserBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. addView below performs the attach, which keeps the
    // returned root as the layout's own view, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fm_live_online_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FmLiveOnlineUserBinding bind(View rootView) {
    // Look up each required child view; stop at the first one that is missing.
    int id;
    // If recyclerView is absent, break skips the smartRefreshLayout lookup too, so only
    // recyclerView's id is reported.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // Both views were found, and the root is cast to ConstraintLayout, which throws
      // ClassCastException for any other root class.
      return new FmLiveOnlineUserBinding((ConstraintLayout) rootView, recyclerView,
          smartRefreshLayout);
    }
    // Names the failed id as a resource name before throwing, so the binding is never returned
    // half empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
