/*
 * Binds the ten required children of layout R.layout.ld into typed final fields. The inflate
 * overloads build the tree and hand its root to bind. bind checks the children one by one in field
 * order and constructs the binding only after all ten are found; otherwise it throws. Ids such as
 * R.id.mu and R.id.avh are also looked up by UiFollowBinding, but each search is confined to the
 * root passed in, so the two layouts do not interfere.
 */
package com.syveza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.alsavik.tr.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UiInputPhoneBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts the given view to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ConstraintLayout clInputPhone;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final AppCompatImageView flTitleBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivRegion;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  /**
   * Private, so instances come only from bind, which passes a constructor argument only after its
   * null check has passed.
   */
  private UiInputPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNext,
      @NonNull ConstraintLayout clInputPhone, @NonNull EditText etPhone,
      @NonNull AppCompatImageView flTitleBack, @NonNull ImageView ivClear,
      @NonNull ImageView ivRegion, @NonNull TextView tvRegion, @NonNull TextView tvTip,
      @NonNull TextView tvTitle, @NonNull ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.clInputPhone = clInputPhone;
    this.etPhone = etPhone;
    this.flTitleBack = flTitleBack;
    this.ivClear = ivClear;
    this.ivRegion = ivRegion;
    this.tvRegion = tvRegion;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiInputPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are not turned into LayoutParams, so the root
    // has none until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiInputPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below because passing true here would make the inflater return
    // parent, not the root that bind needs.
    View root = inflater.inflate(R.layout.ld, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiInputPhoneBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.fp;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.h8;
      ConstraintLayout clInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (clInputPhone == null) {
        break missingId;
      }

      id = R.id.kp;
      // A view with this id that is not an EditText fails the assignment with ClassCastException;
      // that case never takes the missing-id path.
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.mu;
      AppCompatImageView flTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBack == null) {
        break missingId;
      }

      id = R.id.to;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.u8;
      ImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.afx;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.atn;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.adt;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.avh;
      ConstraintLayout viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      return new UiInputPhoneBinding((ConstraintLayout) rootView, btnNext, clInputPhone, etPhone,
          flTitleBack, ivClear, ivRegion, tvRegion, tvTip, tvTitle, viewTitleBar);
    }
    // Example: if only tvTip is absent, the lookups from R.id.fp through R.id.afx succeed, id is
    // left at R.id.atn, and tvTitle and viewTitleBar are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
