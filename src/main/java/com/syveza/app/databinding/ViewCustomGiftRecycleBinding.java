/*
 * Wraps layout R.layout.m8, whose root view is itself the RecyclerView, so no children are looked
 * up. inflate creates the view and passes it to bind, which only checks it is non-null and casts
 * it.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;

public final class ViewCustomGiftRecycleBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The binding holds nothing but the root, which is the RecyclerView itself.
   */
  private ViewCustomGiftRecycleBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomGiftRecycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomGiftRecycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomGiftRecycleBinding bind(@NonNull View rootView) {
    // Despite the @NonNull annotation, bind checks for null at runtime and throws with the message
    // "rootView" instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the given view to be a RecyclerView or one of its subclasses; any other
    // view throws ClassCastException.
    return new ViewCustomGiftRecycleBinding((RecyclerView) rootView);
  }
}
