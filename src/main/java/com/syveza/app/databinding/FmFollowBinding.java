/*
 * Holds the view tree inflated from R.layout.fc. Its SmartRefreshLayout root has a RecyclerView
 * beneath it under R.id.a21, the same id FmFansBinding looks up in R.layout.fb. The inflate
 * overloads inflate the layout, optionally attach it, and hand the root to bind. bind returns the
 * binding or throws, naming the missing id.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FmFollowBinding implements ViewBinding {
  private final SmartRefreshLayout rootView;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Only bind calls this, after the RecyclerView lookup succeeded, so no field is null.
   */
  private FmFollowBinding(SmartRefreshLayout rootView,
      RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  public static FmFollowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FmFollowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, reaches bind; addView attaches
    // it afterward when requested.
    View root = inflater.inflate(R.layout.fc, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FmFollowBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.a21;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself serves as the refresh layout, so both fields point at one object; the cast
      // fails with ClassCastException if R.layout.fc's root is another type.
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

      return new FmFollowBinding((SmartRefreshLayout) rootView, recyclerView, smartRefreshLayout);
    }
    // Only the RecyclerView lookup can fail, so the message always names R.id.a21.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
