/*
 * Binds two buttons and three text views of a small dialog layout to final fields. inflate builds
 * the tree from a layout resource and passes the root to bind. bind checks each ID in order and
 * returns a binding only when all five are found; otherwise it throws, naming the first missing
 * one.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLoginTipsBinding implements ViewBinding {
  /**
   * Top-level view of the layout; the cast in bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLoginTipsFalse;

  @NonNull
  public final Button btnLoginTipsTrue;

  @NonNull
  public final TextView tvLoginTipsContent;

  @NonNull
  public final TextView tvLoginTipsSex;

  @NonNull
  public final TextView tvLoginTipsTitle;

  /**
   * The two buttons share a type, and so do the three text views, so swapping arguments here or in
   * bind would still compile.
   */
  private DialogLoginTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLoginTipsFalse, @NonNull Button btnLoginTipsTrue,
      @NonNull TextView tvLoginTipsContent, @NonNull TextView tvLoginTipsSex,
      @NonNull TextView tvLoginTipsTitle) {
    this.rootView = rootView;
    this.btnLoginTipsFalse = btnLoginTipsFalse;
    this.btnLoginTipsTrue = btnLoginTipsTrue;
    this.tvLoginTipsContent = tvLoginTipsContent;
    this.tvLoginTipsSex = tvLoginTipsSex;
    this.tvLoginTipsTitle = tvLoginTipsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout's own top view; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.e1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginTipsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // For example, if the first button is found but the second ID is absent, the break leaves id
    // set to that second ID, and the message below names it.
    missingId: {
      id = R.id.em;
      Button btnLoginTipsFalse = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginTipsFalse == null) {
        break missingId;
      }

      id = R.id.en;
      Button btnLoginTipsTrue = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginTipsTrue == null) {
        break missingId;
      }

      id = R.id.abb;
      TextView tvLoginTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTipsContent == null) {
        break missingId;
      }

      id = R.id.abc;
      TextView tvLoginTipsSex = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTipsSex == null) {
        break missingId;
      }

      id = R.id.abd;
      TextView tvLoginTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTipsTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogLoginTipsBinding((ConstraintLayout) rootView, btnLoginTipsFalse,
          btnLoginTipsTrue, tvLoginTipsContent, tvLoginTipsSex, tvLoginTipsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
