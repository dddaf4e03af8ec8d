/*
 * Wraps the item_homepager_left_header layout, a LinearLayout root holding one TextView,
 * tvHomePagerLeftHeader. Both inflate overloads end in bind, which requires that TextView to
 * exist.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHomepagerLeftHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHomePagerLeftHeader;

  private ItemHomepagerLeftHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHomePagerLeftHeader) {
    this.rootView = rootView;
    this.tvHomePagerLeftHeader = tvHomePagerLeftHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomepagerLeftHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomepagerLeftHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView afterwards needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_homepager_left_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomepagerLeftHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still R.id.tvHomePagerLeftHeader, which is turned into a
    // resource name for the exception message.
    missingId: {
      id = R.id.tvHomePagerLeftHeader;
      TextView tvHomePagerLeftHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHomePagerLeftHeader == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new ItemHomepagerLeftHeaderBinding((LinearLayout) rootView, tvHomePagerLeftHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
