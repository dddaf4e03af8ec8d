/*
 * Connects the sign-in award dialog layout to five typed children, including a nested
 * ConstraintLayout held apart from the root. inflate builds the tree from the layout resource and
 * passes its root to bind. bind looks up each child by ID and hands them to the private
 * constructor. If a child is missing, bind throws and names it by resource.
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

public final class DialogSignInAwardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final AppCompatImageView ivAward;

  @NonNull
  public final TextView tvAward;

  @NonNull
  public final TextView tvTitle;

  /**
   * A ConstraintLayout below the root, distinct from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout viewContent;

  /**
   * Private, so every instance comes from bind after all children are found.
   */
  private DialogSignInAwardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull AppCompatImageView ivAward,
      @NonNull TextView tvAward, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout viewContent) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivAward = ivAward;
    this.tvAward = tvAward;
    this.tvTitle = tvTitle;
    this.viewContent = viewContent;
  }

  /**
   * Returns the constructor's root on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignInAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignInAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, so root is the inflated layout itself and bind gets it
    // directly.
    View root = inflater.inflate(R.layout.eg, parent, false);
    // A non-null parent is required when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignInAwardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any break jumps to the throw with id naming the first child not found.
    missingId: {
      id = R.id.fk;
      TextView btnConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tj;
      AppCompatImageView ivAward = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAward == null) {
        break missingId;
      }

      id = R.id.af1;
      TextView tvAward = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAward == null) {
        break missingId;
      }

      // The title here uses a different ID from the titles in the permission and country layouts.
      // Changing the layout's title ID needs a matching change here.
      id = R.id.ato;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ava;
      ConstraintLayout viewContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new DialogSignInAwardBinding((ConstraintLayout) rootView, btnConfirm, ivAward, tvAward,
          tvTitle, viewContent);
    }
    // The resource name gives the missing child's ID in readable form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
