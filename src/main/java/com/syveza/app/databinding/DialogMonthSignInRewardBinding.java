/*
 * Binds a text view, an image view and a second text view of a small dialog layout to final
 * fields. inflate builds the tree from a layout resource and passes its root to bind, which checks
 * the three IDs in order. bind returns a complete binding or throws on the first missing ID.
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

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogMonthSignInRewardBinding implements ViewBinding {
  /**
   * Top-level ConstraintLayout of the layout, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so any TextView subclass with this ID binds here.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView tvContent;

  /**
   * Reached only from bind, after all three children are found.
   */
  private DialogMonthSignInRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull AppCompatImageView image,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.image = image;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMonthSignInRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMonthSignInRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflate keeps root as the layout's own top view; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.e3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMonthSignInRewardBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // A break from any check skips the return and goes to the exception code below.
    missingId: {
      id = R.id.ea;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.oh;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.a_3;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogMonthSignInRewardBinding((ConstraintLayout) rootView, btnConfirm, image,
          tvContent);
    }
    // Resolves the failed ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
