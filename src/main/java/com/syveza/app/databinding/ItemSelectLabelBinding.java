/*
 * Binds a layout whose LinearLayout root holds one CheckBox. The inflate overloads build the tree
 * and end in bind, which looks the CheckBox up by id and throws NullPointerException naming that
 * id when it is absent.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

public final class ItemSelectLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelectLabel;

  private ItemSelectLabelBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbSelectLabel) {
    this.rootView = rootView;
    this.cbSelectLabel = cbSelectLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ha, parent, false);
    // A true attachToParent with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectLabelBinding bind(@NonNull View rootView) {
    // A missing required child is reported by its id.
    int id;
    missingId: {
      id = R.id.g2;
      CheckBox cbSelectLabel = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ItemSelectLabelBinding((LinearLayout) rootView, cbSelectLabel);
    }
    // getResourceName expands the failed id to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
