/*
 * Wraps the item_homepager_right_header layout, a LinearLayout root holding one TextView exposed
 * as tvHomePagerLeftHeader. Both inflate overloads end in bind, which throws unless that TextView
 * is found under the root.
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

public final class ItemHomepagerRightHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHomePagerLeftHeader;

  private ItemHomepagerRightHeaderBinding(@NonNull LinearLayout rootView,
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
  public static ItemHomepagerRightHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomepagerRightHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflating so that bind gets the layout root; parent must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.item_homepager_right_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomepagerRightHeaderBinding bind(@NonNull View rootView) {
    int id;
    // When the lookup fails, id still holds R.id.tvHomePagerLeftHeader, so the message names the
    // view this layout lacks.
    missingId: {
      id = R.id.tvHomePagerLeftHeader;
      TextView tvHomePagerLeftHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHomePagerLeftHeader == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, else ClassCastException.
      return new ItemHomepagerRightHeaderBinding((LinearLayout) rootView, tvHomePagerLeftHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
