/*
 * Wraps the item_dialog_more layout, a LinearLayout root holding one TextView, tvAddBlackList.
 * Both inflate overloads end in bind, which fails if that TextView cannot be found.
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

public final class ItemDialogMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddBlackList;

  private ItemDialogMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddBlackList) {
    this.rootView = rootView;
    this.tvAddBlackList = tvAddBlackList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_dialog_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogMoreBinding bind(@NonNull View rootView) {
    int id;
    // With one view there is one exit: a failed lookup breaks out with id still
    // R.id.tvAddBlackList, which the message below then names.
    missingId: {
      id = R.id.tvAddBlackList;
      TextView tvAddBlackList = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddBlackList == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, else ClassCastException.
      return new ItemDialogMoreBinding((LinearLayout) rootView, tvAddBlackList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
