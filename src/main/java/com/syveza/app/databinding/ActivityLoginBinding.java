/*
 * Binds the login layout to typed references for its seventeen required children. These include
 * two input fields, a send control, a password-visibility image and a ConstraintLayout Group.
 * inflate produces the tree and hands it to bind. bind checks each child in a fixed order, and
 * only when all are found does it build the instance through the private constructor. An absent
 * child throws a NullPointerException naming that ID, and a view of the wrong type fails its cast.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the view passed to bind after a cast to ConstraintLayout,
   * so the layout root must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final FrameLayout btnSend;

  @NonNull
  public final ConstraintLayout clInputPhone;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final AppCompatImageView flTitleBack;

  /**
   * A ConstraintLayout Group is a helper view that refers to other views by ID instead of holding
   * them as children. It is still looked up and required like any other child here.
   */
  @NonNull
  public final Group groupCode;

  @NonNull
  public final ImageView ivPwdShow;

  @NonNull
  public final ImageView ivRegion;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPwd;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout viewPwd;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNext,
      @NonNull FrameLayout btnSend, @NonNull ConstraintLayout clInputPhone,
      @NonNull EditText etCode, @NonNull EditText etPwd, @NonNull AppCompatImageView flTitleBack,
      @NonNull Group groupCode, @NonNull ImageView ivPwdShow, @NonNull ImageView ivRegion,
      @NonNull TextView tvForgetPassword, @NonNull TextView tvPhone, @NonNull TextView tvPwd,
      @NonNull TextView tvRegion, @NonNull TextView tvSend, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout viewPwd, @NonNull ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSend = btnSend;
    this.clInputPhone = clInputPhone;
    this.etCode = etCode;
    this.etPwd = etPwd;
    this.flTitleBack = flTitleBack;
    this.groupCode = groupCode;
    this.ivPwdShow = ivPwdShow;
    this.ivRegion = ivRegion;
    this.tvForgetPassword = tvForgetPassword;
    this.tvPhone = tvPhone;
    this.tvPwd = tvPwd;
    this.tvRegion = tvRegion;
    this.tvSend = tvSend;
    this.tvTitle = tvTitle;
    this.viewPwd = viewPwd;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached. Any layout params in the layout's root
    // element get no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The parent only shapes layout params, and
    // the explicit addView below attaches the root, which fails with a NullPointerException if it
    // is asked to attach to a null parent.
    View root = inflater.inflate(R.layout.a9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child leaves the root already added to the parent
    // before the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Shared exit for every missing view. A break jumps past the return to the throw below, while
    // id keeps the constant of the view that failed.
    missingId: {
      id = R.id.fp;
      TextView btnNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_send;
      FrameLayout btnSend = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.h8;
      ConstraintLayout clInputPhone = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clInputPhone == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.kq;
      EditText etPwd = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      // The same ID constant is required as an AppCompatImageView in ActivityReleDynBinding too.
      // Each layout that uses it must declare a view of that type for the cast to succeed.
      id = R.id.mu;
      AppCompatImageView flTitleBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (flTitleBack == null) {
        break missingId;
      }

      id = R.id.nm;
      Group groupCode = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupCode == null) {
        break missingId;
      }

      id = R.id.u7;
      ImageView ivPwdShow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPwdShow == null) {
        break missingId;
      }

      id = R.id.u8;
      ImageView ivRegion = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.afh;
      TextView tvForgetPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.afs;
      TextView tvPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.acj;
      TextView tvPwd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPwd == null) {
        break missingId;
      }

      id = R.id.afx;
      TextView tvRegion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.ag0;
      TextView tvSend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The title is found under a different ID constant than the title in
      // ActivityInteractiveMessageBinding and ActivityLanguageBinding. Changes to one layout's
      // title therefore do not carry over to the other.
      id = R.id.adt;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.avf;
      ConstraintLayout viewPwd = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewPwd == null) {
        break missingId;
      }

      id = R.id.avh;
      ConstraintLayout viewTitleBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // Reached only after all seventeen checks succeed, so every public field is non-null. The
      // root cast fails if the layout root is not a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnNext, btnSend, clInputPhone,
          etCode, etPwd, flTitleBack, groupCode, ivPwdShow, ivRegion, tvForgetPassword, tvPhone,
          tvPwd, tvRegion, tvSend, tvTitle, viewPwd, viewTitleBar);
    }
    // Names the first missing view in lookup order. For example, with both etCode and etPwd
    // absent, the message reports only etCode's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
