/*
 * Binds a small active-user item, R.layout.am, consisting of an avatar image and a second view
 * under R.id.au6, inside a ConstraintLayout root. inflate builds the tree and passes it to bind,
 * which requires both children and throws if either is missing. A returned binding has both fields
 * set, and they are never reassigned.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

public final class AdapterItemActiveUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final View vHeadMessageActive;

  /**
   * Private; bind is the only caller and has already checked both views.
   */
  private AdapterItemActiveUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull View vHeadMessageActive) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.vHeadMessageActive = vHeadMessageActive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemActiveUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view tree unattached. The caller adds getRoot() to a container when needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemActiveUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching yields layout params for that parent and
    // returns the root itself. The manual addView needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.am, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemActiveUserBinding bind(@NonNull View rootView) {
    // Resolve each required child; on the first missing one, report its resource name.
    int id;
    // With only two lookups, id after a break is either R.id.q4, for the avatar, or R.id.au6, for
    // the second view. That value feeds the error message.
    missingId: {
      id = R.id.q4;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.au6;
      View vHeadMessageActive = ViewBindings.findChildViewById(rootView, id);
      if (vHeadMessageActive == null) {
        break missingId;
      }

      // Both views exist here. The cast requires a ConstraintLayout root.
      return new AdapterItemActiveUserBinding((ConstraintLayout) rootView, ivAvatar,
          vHeadMessageActive);
    }
    // The message carries the resource name of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
