/*
 * Binds R.layout.lz, whose root is itself a SmartRefreshLayout, and looks up one RecyclerView
 * beneath it. The same root object is returned by getRoot and stored in the smartRefreshLayout
 * field. If the RecyclerView is absent, binding throws a NullPointerException naming its id.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.alsavik.tr.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UiWalletRecordBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private UiWalletRecordBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiWalletRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiWalletRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes inflate return the SmartRefreshLayout root, which bind then
    // casts.
    View root = inflater.inflate(R.layout.lz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiWalletRecordBinding bind(@NonNull View rootView) {
    // With only one lookup there is no labeled block; the throw sits inline.
    int id = R.id.a21;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The refresh layout is the root itself, and findChildViewById searches only the root's
    // children. So it is obtained by a cast, which throws ClassCastException if the root is not a
    // SmartRefreshLayout.
    SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

    return new UiWalletRecordBinding((SmartRefreshLayout) rootView, recyclerView,
        smartRefreshLayout);
  }
}
