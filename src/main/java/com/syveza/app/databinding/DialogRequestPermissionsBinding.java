/*
 * Connects the permission request dialog layout to eight typed children: three TextViews, three
 * FrameLayouts and two AppCompatImageViews. inflate builds the tree from the layout resource and
 * passes the root to bind. bind finds each child by ID and gives them to the private constructor.
 * A missing child makes bind throw, naming that child's resource.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogRequestPermissionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAllow;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Declared as FrameLayout despite its prefix, so it has no setText, and bind's cast throws if
   * the view under this ID is not a FrameLayout.
   */
  @NonNull
  public final FrameLayout tvCamera;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final FrameLayout tvMic;

  @NonNull
  public final FrameLayout tvNotice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatImageView view1;

  /**
   * Private, so every instance comes from bind with all children already found.
   */
  private DialogRequestPermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAllow, @NonNull AppCompatImageView ivClose,
      @NonNull FrameLayout tvCamera, @NonNull TextView tvDesc, @NonNull FrameLayout tvMic,
      @NonNull FrameLayout tvNotice, @NonNull TextView tvTitle,
      @NonNull AppCompatImageView view1) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
    this.ivClose = ivClose;
    this.tvCamera = tvCamera;
    this.tvDesc = tvDesc;
    this.tvMic = tvMic;
    this.tvNotice = tvNotice;
    this.tvTitle = tvTitle;
    this.view1 = view1;
  }

  /**
   * Returns the constructor's root each time; the dialog shows this view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the inflated root, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.ec, parent, false);
    // addView is called on parent, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestPermissionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any break skips the constructor call and reaches the throw, with id set to the ID of the
    // child that was not found.
    missingId: {
      id = R.id.e4;
      TextView btnAllow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.qo;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.a9r;
      FrameLayout tvCamera = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.a_c;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.abs;
      FrameLayout tvMic = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvMic == null) {
        break missingId;
      }

      id = R.id.ac7;
      FrameLayout tvNotice = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.adt;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.aum;
      AppCompatImageView view1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new DialogRequestPermissionsBinding((ConstraintLayout) rootView, btnAllow, ivClose,
          tvCamera, tvDesc, tvMic, tvNotice, tvTitle, view1);
    }
    // The resource name, not the bare integer, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
