/*
 * Binds R.layout.be, a ConstraintLayout root with one required image view. With a single child to
 * find, bind checks it directly instead of using the labeled block that the multi-view bindings
 * use.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterItemChatUserCardMomentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  private AdapterItemChatUserCardMomentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemChatUserCardMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemChatUserCardMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws at addView; the inflater itself never
    // attaches the root.
    View root = inflater.inflate(R.layout.be, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemChatUserCardMomentBinding bind(@NonNull View rootView) {
    // The search covers the root's descendants, and R.id.oh is used both for the lookup and for
    // the error message.
    AppCompatImageView image = ViewBindings.findChildViewById(rootView, R.id.oh);
    if (image == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.oh);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Fails with ClassCastException if the given root is not a ConstraintLayout.
    return new AdapterItemChatUserCardMomentBinding((ConstraintLayout) rootView, image);
  }
}
