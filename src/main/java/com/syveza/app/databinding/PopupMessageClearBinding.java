/*
 * Binds a popup layout whose root is a ShadowLayout holding two AppCompatTextView buttons, one for
 * clearing and one for marking messages read. The inflate overloads build the tree from
 * R.layout.jy and call bind, which looks up both buttons and throws a NullPointerException naming
 * the first missing id.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

import com.lihang.ShadowLayout;

public final class PopupMessageClearBinding implements ViewBinding {
  /**
   * Typed as ShadowLayout, unlike most sibling bindings, so getRoot returns that type and bind
   * casts to it.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final AppCompatTextView btnMessageClear;

  @NonNull
  public final AppCompatTextView btnMessageRead;

  private PopupMessageClearBinding(@NonNull ShadowLayout rootView,
      @NonNull AppCompatTextView btnMessageClear, @NonNull AppCompatTextView btnMessageRead) {
    this.rootView = rootView;
    this.btnMessageClear = btnMessageClear;
    this.btnMessageRead = btnMessageRead;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMessageClearBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without parent layout parameters; the caller decides where
    // it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMessageClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.jy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMessageClearBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // If both buttons are missing, only R.id.ep is reported, because the search stops at the
      // first failure.
      id = R.id.ep;
      AppCompatTextView btnMessageClear = ViewBindings.findChildViewById(rootView, id);
      if (btnMessageClear == null) {
        break missingId;
      }

      id = R.id.eq;
      AppCompatTextView btnMessageRead = ViewBindings.findChildViewById(rootView, id);
      if (btnMessageRead == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of this layout is not a ShadowLayout.
      return new PopupMessageClearBinding((ShadowLayout) rootView, btnMessageClear, btnMessageRead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
