/*
 * Binds layout R.layout.lf: two RecyclerViews, a SmartRefreshLayout and an included title bar.
 * bind looks these up in order; for the title bar it hands the view it found to
 * ViewTitleBarBinding.bind, so that class handles the nested layout's children. The binding is
 * built only when all four lookups succeed; otherwise the first missing id is reported.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.alsavik.tr.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UiLiveListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView gameRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Nested binding rather than a View, created from the view found under R.id.av9.
   */
  @NonNull
  public final ViewTitleBarBinding viewTitleBar;

  private UiLiveListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView gameRecyclerView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull ViewTitleBarBinding viewTitleBar) {
    this.rootView = rootView;
    this.gameRecyclerView = gameRecyclerView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiLiveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, because with true the inflater would return parent and bind would search
    // from the wrong view.
    View root = inflater.inflate(R.layout.lf, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiLiveListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.nc;
      RecyclerView gameRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (gameRecyclerView == null) {
        break missingId;
      }

      id = R.id.a21;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.a4y;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.av9;
      // Typed as plain View because it is wrapped in a nested binding on the next lines and not
      // stored directly.
      View viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }
      // Runs only after the null check above, so a missing R.id.av9 is reported here with this
      // layout's message and never reaches the nested bind.
      ViewTitleBarBinding binding_viewTitleBar = ViewTitleBarBinding.bind(viewTitleBar);

      return new UiLiveListBinding((ConstraintLayout) rootView, gameRecyclerView, recyclerView,
          smartRefreshLayout, binding_viewTitleBar);
    }
    // Example: if both RecyclerViews exist but R.id.a4y does not, id is left at R.id.a4y and the
    // title bar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
