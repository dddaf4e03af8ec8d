/*
 * Holds the view tree inflated from R.layout.fb, whose root is a SmartRefreshLayout with a
 * RecyclerView beneath it under R.id.a21. The inflate overloads inflate the layout, optionally
 * attach it, and pass the root to bind. bind either returns the binding or throws, naming the
 * missing id.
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

public final class FmFansBinding implements ViewBinding {
  private final SmartRefreshLayout rootView;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Private, so every instance comes from bind with a non-null recyclerView.
   */
  private FmFansBinding(SmartRefreshLayout rootView, RecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  public static FmFansBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FmFansBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so bind gets the inflated root rather than the parent; attaching
    // happens through addView, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.fb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FmFansBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.a21;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup is needed because the root itself is the refresh layout; smartRefreshLayout and
      // rootView are the same object, and a root of another type throws ClassCastException.
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

      return new FmFansBinding((SmartRefreshLayout) rootView, recyclerView, smartRefreshLayout);
    }
    // Reached only by the break above, so id is R.id.a21 and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
