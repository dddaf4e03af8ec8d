/*
 * Wraps the include_title_all layout: a RelativeLayout root with two FrameLayouts, an ImageView
 * and a TextView, each held in a final field. Both inflate overloads end in bind, which looks up
 * each child by ID and throws if one is absent. A built instance therefore always has all four
 * views.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeTitleAllBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flMore;

  @NonNull
  public final FrameLayout flTitleBack;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final TextView tvTitle;

  private IncludeTitleAllBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flMore,
      @NonNull FrameLayout flTitleBack, @NonNull ImageView ivTitleBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flMore = flMore;
    this.flTitleBack = flTitleBack;
    this.ivTitleBack = ivTitleBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that bind receives the layout root. A given parent
    // still supplies layout params, but it must be non-null when attachToParent is true or addView
    // fails.
    View root = inflater.inflate(R.layout.include_title_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleAllBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it on the missing view. For example,
    // if flMore is found but flTitleBack is not, the exception names flTitleBack.
    missingId: {
      id = R.id.flMore;
      FrameLayout flMore = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flMore == null) {
        break missingId;
      }

      id = R.id.flTitleBack;
      FrameLayout flTitleBack = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flTitleBack == null) {
        break missingId;
      }

      id = R.id.ivTitleBack;
      ImageView ivTitleBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException instead if the root is not a RelativeLayout.
      return new IncludeTitleAllBinding((RelativeLayout) rootView, flMore, flTitleBack, ivTitleBack,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
