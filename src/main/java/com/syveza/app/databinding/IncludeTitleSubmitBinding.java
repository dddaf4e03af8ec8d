/*
 * Wraps the include_title_submit layout: a RelativeLayout root with a FrameLayout, an ImageView
 * and two TextViews, tvSubmit and tvTitle. The inflate overloads inflate the layout and hand its
 * root to bind. bind resolves the four children in a fixed order and throws at the first one that
 * is absent.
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

public final class IncludeTitleSubmitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flTitleBack;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  private IncludeTitleSubmitBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flTitleBack, @NonNull ImageView ivTitleBack, @NonNull TextView tvSubmit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flTitleBack = flTitleBack;
    this.ivTitleBack = ivTitleBack;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_title_submit, parent, false);
    if (attachToParent) {
      // The root is attached only after inflating, so parent must be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleSubmitBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit: id is updated before every lookup, so on
    // break it names the first missing view. For example, it is R.id.tvSubmit when the first two
    // views are present and tvSubmit is not.
    missingId: {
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

      id = R.id.tvSubmit;
      TextView tvSubmit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; a root of another type throws
      // ClassCastException.
      return new IncludeTitleSubmitBinding((RelativeLayout) rootView, flTitleBack, ivTitleBack,
          tvSubmit, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
