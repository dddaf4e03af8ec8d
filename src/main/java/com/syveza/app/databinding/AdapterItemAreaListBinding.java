/*
 * Binds a list row, R.layout.an, with an image, an indicator view and a text inside a
 * ConstraintLayout root. Construction goes through inflate, which inflates the layout and calls
 * bind, or directly through bind on an existing view. bind resolves the three children in order
 * and either returns them together or throws on the first one missing.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

/**
 * 地区列表
 */
public final class AdapterItemAreaListBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot for the caller to attach or measure.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final View indicator;

  @NonNull
  public final TextView text;

  /**
   * Only bind constructs instances, and only after all three lookups succeed.
   */
  private AdapterItemAreaListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull View indicator, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.indicator = indicator;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemAreaListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so layout params on the XML root are not applied against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemAreaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the row root that bind needs. A true
    // attachToParent adds it by hand afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.an, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemAreaListBinding bind(@NonNull View rootView) {
    // Resolve each required child; on the first missing one, report its resource name.
    int id;
    // The first null lookup breaks here with id still holding the failing resource. For example, a
    // missing indicator leaves id at R.id.oz.
    missingId: {
      id = R.id.ob;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.oz;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.a7j;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // All three views were found. The cast fails with ClassCastException if the root is not a
      // ConstraintLayout.
      return new AdapterItemAreaListBinding((ConstraintLayout) rootView, icon, indicator, text);
    }
    // The numeric id is turned into a resource name so the exception text says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
