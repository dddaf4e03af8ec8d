/*
 * Holds direct references to the views of layout R.layout.ln so callers can reach them without
 * repeated lookups. inflate builds the view tree and hands its root to bind, and bind can also be
 * called on a tree inflated elsewhere. bind finds each required child by id in a fixed order and
 * wraps the title bar include in its own ViewTitleBarBinding. Only after all of that does it call
 * the private constructor. Every field is final and set once, so a binding keeps pointing at the
 * views it was bound to even if the tree later changes.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.alsavik.tr.R;

public final class UiPhoneLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatEditText etPwd;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatImageView ivPwdShow;

  @NonNull
  public final AppCompatImageView ivRegion;

  @NonNull
  public final ConstraintLayout regionView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView tvRegionCode;

  @NonNull
  public final ConstraintLayout view1;

  @NonNull
  public final ViewTitleBarBinding viewTitleBar;

  /**
   * Private so instances come only from bind, which passes in views it has already checked are
   * non-null.
   */
  private UiPhoneLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSubmit,
      @NonNull AppCompatEditText etPhone, @NonNull AppCompatEditText etPwd,
      @NonNull AppCompatImageView ivClear, @NonNull AppCompatImageView ivPwdShow,
      @NonNull AppCompatImageView ivRegion, @NonNull ConstraintLayout regionView,
      @NonNull TextView text1, @NonNull TextView tvRegionCode, @NonNull ConstraintLayout view1,
      @NonNull ViewTitleBarBinding viewTitleBar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.ivClear = ivClear;
    this.ivPwdShow = ivPwdShow;
    this.ivRegion = ivRegion;
    this.regionView = regionView;
    this.text1 = text1;
    this.tvRegionCode = tvRegionCode;
    this.view1 = view1;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params are generated for it; attaching is done by
    // hand below, so the root is added at most once, and a true attachToParent then needs a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.ln, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPhoneLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id set to that view's id.
    int id;
    // Each id is assigned before its lookup, so on break id names the first missing view in this
    // order; e.g. if btnSubmit is found but the etPhone lookup returns null, the exception carries
    // the resource name of R.id.kp.
    missingId: {
      id = R.id.fa;
      // findChildViewById is generic, so the result is cast to TextView by this assignment; a view
      // of an unrelated class under this id throws ClassCastException instead of reaching the null
      // check.
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.kp;
      AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.kk;
      AppCompatEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.qn;
      AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.s8;
      AppCompatImageView ivPwdShow = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdShow == null) {
        break missingId;
      }

      id = R.id.se;
      AppCompatImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.a23;
      ConstraintLayout regionView = ViewBindings.findChildViewById(rootView, id);
      if (regionView == null) {
        break missingId;
      }

      id = R.id.a7k;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.ad3;
      TextView tvRegionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionCode == null) {
        break missingId;
      }

      id = R.id.aum;
      ConstraintLayout view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.av9;
      View viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }
      // The include is bound only after its view is confirmed non-null; anything thrown inside
      // ViewTitleBarBinding.bind leaves this method without a binding.
      ViewTitleBarBinding binding_viewTitleBar = ViewTitleBarBinding.bind(viewTitleBar);

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new UiPhoneLoginBinding((ConstraintLayout) rootView, btnSubmit, etPhone, etPwd,
          ivClear, ivPwdShow, ivRegion, regionView, text1, tvRegionCode, view1,
          binding_viewTitleBar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
