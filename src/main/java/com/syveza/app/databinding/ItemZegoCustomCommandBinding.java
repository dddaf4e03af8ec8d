/*
 * Binds a layout whose FrameLayout root holds one TextView. The inflate overloads build the tree
 * and pass it to bind, which finds the TextView by id and throws NullPointerException with that
 * id's resource name when it is missing.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

public final class ItemZegoCustomCommandBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvZegoCustomCommand;

  private ItemZegoCustomCommandBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvZegoCustomCommand) {
    this.rootView = rootView;
    this.tvZegoCustomCommand = tvZegoCustomCommand;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZegoCustomCommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZegoCustomCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. The root is added in the next step,
    // which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.hd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZegoCustomCommandBinding bind(@NonNull View rootView) {
    // A missing required child is reported by its id.
    int id;
    missingId: {
      id = R.id.aep;
      TextView tvZegoCustomCommand = ViewBindings.findChildViewById(rootView, id);
      if (tvZegoCustomCommand == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new ItemZegoCustomCommandBinding((FrameLayout) rootView, tvZegoCustomCommand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
